package app.idphoto.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import c.d.a.j_2;
import c.d.a.k_2;

/**
 * Overrides return this builder so that chained calls keep the subclass type.
 */
public class GlideRequestBuilder<TranscodeType> extends c.d.a.i_2<TranscodeType> implements Cloneable {
    public GlideRequestBuilder(@NonNull c.d.a.d_2 glide, @NonNull j_2 requestManager,
                               @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    @NonNull
    public c.d.a.i_2 a(@NonNull c.d.a.s.d_2 requestOptions) {
        // The parent's return value is dropped and this builder is returned, so the subclass type
        // survives chaining.
        super.a(requestOptions);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public c.d.a.i_2 j(@NonNull k_2 options) {
        super.j(options);
        return this;
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public c.d.a.i_2 c_5() {
        return (GlideRequestBuilder<TranscodeType>) super.c_5();
    }

    @CheckResult
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Copies through c_5, the same way c_5() does.
        return (GlideRequestBuilder) super.c_5();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public c.d.a.i_2 f(@Nullable Uri resourceUri) {
        // f, g and h all store the model in h and set j directly, without calling the parent. The
        // last of them called wins.
        this.h = resourceUri;
        j = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public c.d.a.i_2 g(@Nullable Object model) {
        this.h = model;
        j = true;
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    @CheckResult
    public c.d.a.i_2 h(@Nullable String path) {
        this.h = path;
        j = true;
        return this;
    }
}
