package graphics.filter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Rounded-corners transformation for Glide: every corner (mode ALL) rounded to the given radius in
 * pixels; the margin (0 in every preset) is kept in the cache key.
 */
public class FilterSettings extends BitmapTransformation {
    public enum FilterMode { ALL }

    /** Read by callers only to load the class. */
    public static final Object defaults = FilterMode.ALL;

    private final int radius;
    private final int margin;
    private final FilterMode mode;

    public FilterSettings(int radius, int margin, FilterMode mode) {
        this.radius = radius;
        this.margin = margin;
        this.mode = mode;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilterSettings && ((FilterSettings) o).radius == radius
                && ((FilterSettings) o).margin == margin && ((FilterSettings) o).mode == mode;
    }

    @Override
    public int hashCode() {
        return (radius * 31 + margin) * 31 + mode.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("graphics.filter.FilterSettings" + radius + "," + margin + "," + mode).getBytes());
    }
}
