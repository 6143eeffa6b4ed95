/*
 * A Glide RequestBuilder subclass whose apply, transition and load overrides run the parent method
 * and then return this same instance, so a chain of calls stays on one GlideRequestBuilder. clone
 * casts the parent's copy back to this class. GlideRequestManager.as creates instances of it, and
 * the casts in that manager's as and load methods depend on it.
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
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public RequestBuilder apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // The parent's return value is dropped. Returning this keeps the caller on the same
        // builder whose options were just changed.
        super.apply(requestOptions);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
        super.transition(options);
        return this;
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public RequestBuilder clone() {
        // The cast succeeds only if the parent's clone keeps the runtime class; otherwise it
        // throws ClassCastException.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder load(@Nullable Uri resourceUri) {
        // The three load overloads all store the model through the parent's load. The last of
        // them called wins.
        super.load(resourceUri);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public RequestBuilder load(@Nullable String path) {
        super.load(path);
        return this;
    }
}
