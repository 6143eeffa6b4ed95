package com.mn.idphoto.lib.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.photo.ImageUtils;

/**
 * Shows a picture fitted and centred in the view; crop(frame) cuts out the part of the picture
 * under a frame given in view coordinates.
 */
public class CropView extends View {
    public Bitmap bitmap;
    public Matrix matrix = new Matrix();

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the picture at path (EXIF rotation applied); null clears the view. */
    public void setFilePath(String path) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = path == null ? null : ImageUtils.loadScaledBitmap(path, 2000);
        updateMatrix(getWidth(), getHeight());
        invalidate();
    }

    public void updateMatrix(int width, int height) {
        matrix.reset();
        if (bitmap == null || width == 0 || height == 0) {
            return;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2, (height - bitmap.getHeight() * scale) / 2);
    }

    /** The picture under frame; the whole picture when the frame misses it. */
    public Bitmap crop(Rect frame) {
        if (bitmap == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF area = new RectF(frame);
        inverse.mapRect(area);
        Rect src = new Rect();
        area.round(src);
        if (!src.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return bitmap.copy(bitmap.getConfig(), false);
        }
        return Bitmap.createBitmap(bitmap, src.left, src.top, src.width(), src.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }
}
