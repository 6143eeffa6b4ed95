/*
 * A Glide RequestManager that makes its requests build GlideRequestBuilder instances and keeps its
 * default options as GlideRequestOptions. as creates the builder. asBitmap, asDrawable and asGif
 * call the parent and cast the result, which holds only if the parent builds it through as. The
 * two load overloads start from asDrawable and set the model on that builder. setRequestOptions
 * wraps options of other classes before storing them.
 */
package app.idphoto.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                               @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder as(@NonNull Class resourceClass) {
        // Every typed request starts here, building a GlideRequestBuilder from fields glide and
        // context.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder asGif() {
        return (GlideRequestBuilder) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder load(@Nullable Uri uri) {
        // On a GlideRequestBuilder, load returns the same instance, so ignoring its result loses
        // nothing.
        RequestBuilder builder = asDrawable();
        builder.load(uri);
        // The cast holds because asDrawable returned a builder created by as.
        return (GlideRequestBuilder) builder;
    }

    @NonNull
    @CheckResult
    @Override
    public RequestBuilder load(@Nullable String string) {
        RequestBuilder builder = asDrawable();
        builder.load(string);
        return (GlideRequestBuilder) builder;
    }

    @Override
    public void setRequestOptions(@NonNull RequestOptions toAdd) {
        // Options that are already GlideRequestOptions are stored as they are. Any other
        // RequestOptions is merged through apply into a new, empty GlideRequestOptions, so the
        // stored defaults are always of this subclass.
        if (toAdd instanceof GlideRequestOptions) {
            super.setRequestOptions(toAdd);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(toAdd));
        }
    }
}
