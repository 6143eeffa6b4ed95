/*
 * A Glide RequestOptions subclass whose overrides call the parent method and cast the result back
 * to GlideRequestOptions, so options built in a chain keep this type. The casts hold only while
 * the parent returns this object, or a clone of the same class.
 * GlideRequestManager.setRequestOptions builds instances through apply(RequestOptions), so its
 * stored defaults are of this class. The class is final, so no subclass can alter these overrides.
 */
package app.idphoto.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @SafeVarargs
    @CheckResult
    @Override
    @NonNull
    public final RequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.transform(transformations);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @CheckResult
    @NonNull
    public final GlideRequestOptions apply(@NonNull RequestOptions other) {
        // Does the same as apply(BaseRequestOptions), but is typed to return this subclass.
        // GlideRequestManager.setRequestOptions uses it to wrap options of other types.
        return (GlideRequestOptions) super.apply(other);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Takes any BaseRequestOptions, unlike the overload above, which accepts only
        // RequestOptions and is typed to return GlideRequestOptions.
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    @NonNull
    public RequestOptions autoClone() {
        // autoClone and lock carry no @CheckResult: they change this object's own state, so a
        // caller may ignore the returned value.
        return (GlideRequestOptions) super.autoClone();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    @Override
    public RequestOptions clone() {
        // Throws ClassCastException if the parent's clone returns an object of another class.
        return (GlideRequestOptions) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions decode(@NonNull Class type) {
        return (GlideRequestOptions) super.decode(type);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions error(@DrawableRes int resourceId) {
        // error and placeholder take a drawable resource id, which lint checks through
        // @DrawableRes.
        return (GlideRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    @NonNull
    public RequestOptions lock() {
        return (GlideRequestOptions) super.lock();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions optionalCenterCrop() {
        // The optional variants differ from centerCrop and fitCenter: Glide skips them for
        // resource types that have no matching transformation instead of failing.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions set(@NonNull Option option, @NonNull Object value) {
        // Stores a decode option under its key. The raw Option and Object parameter types drop the
        // usual type pairing between key and value.
        return (GlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions skipMemoryCache(boolean skip) {
        // skipMemoryCache(true) bypasses Glide's memory cache only; the disk cache is governed
        // separately by diskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @CheckResult
    @Override
    @NonNull
    public RequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // Single-transformation form; the varargs transform above takes several at once.
        return (GlideRequestOptions) super.transform(transformation);
    }

}
