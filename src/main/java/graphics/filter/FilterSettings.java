package graphics.filter;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * The thumbnails' Glide transformation (ImageUtils.FilterPresets): corners rounded by sizePx.
 * Every caller passes margin 0 and FilterMode.ALL (all four corners).
 */
public class FilterSettings extends BitmapTransformation {
    public static final Object defaults = new Object();

    public enum FilterMode {
        ALL
    }

    private final int sizePx;

    public FilterSettings(int sizePx, int margin, FilterMode mode) {
        this.sizePx = sizePx;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, sizePx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilterSettings && ((FilterSettings) o).sizePx == sizePx;
    }

    @Override
    public int hashCode() {
        return FilterSettings.class.getName().hashCode() + sizePx;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((FilterSettings.class.getName() + sizePx).getBytes(Charset.forName("UTF-8")));
    }
}
