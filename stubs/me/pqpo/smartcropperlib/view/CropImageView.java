// Stand-in for SmartCropper's CropImageView (me.pqpo.smartcropperlib, library not served). It detects no
// document edges: the crop quad starts as the whole picture, the user drags its corners, and crop() cuts out
// the quad's bounding rectangle (no perspective correction).
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    private final Point[] cropPoints = new Point[4];
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float touchRadius;
    private Bitmap bitmap;
    private int dragging = -1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        touchRadius = 24 * context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.CYAN);
        linePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    /** Shows the picture with the whole of it as the crop. */
    public void setImageToCrop(Bitmap bmp) {
        bitmap = bmp;
        setImageBitmap(bmp);
        setFullImgCrop();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Sets the crop quad to the picture's four corners: top-left, top-right, bottom-right, bottom-left. */
    public void setFullImgCrop() {
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        cropPoints[0] = new Point(0, 0);
        cropPoints[1] = new Point(w, 0);
        cropPoints[2] = new Point(w, h);
        cropPoints[3] = new Point(0, h);
        invalidate();
    }

    /** A new bitmap of the quad's bounding rectangle, or null without a picture. */
    public Bitmap crop() {
        if (bitmap == null || cropPoints[0] == null) {
            return null;
        }
        Rect rect = new Rect(cropPoints[0].x, cropPoints[0].y, cropPoints[0].x, cropPoints[0].y);
        for (Point p : cropPoints) {
            rect.set(Math.min(rect.left, p.x), Math.min(rect.top, p.y), Math.max(rect.right, p.x), Math.max(rect.bottom, p.y));
        }
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || rect.isEmpty()) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
        // Always a new bitmap, as the library's crop gives: createBitmap hands back the picture itself when
        // the rectangle is all of it.
        return out != bitmap ? out : bitmap.copy(bitmap.getConfig(), true);
    }

    /** Maps picture coordinates to view coordinates (or back when invert is set). */
    private float[] map(float x, float y, boolean invert) {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postTranslate(getPaddingLeft(), getPaddingTop());
        if (invert) {
            matrix.invert(matrix);
        }
        float[] pt = {x, y};
        matrix.mapPoints(pt);
        return pt;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || cropPoints[0] == null) {
            return;
        }
        path.reset();
        for (int i = 0; i < 4; i++) {
            float[] pt = map(cropPoints[i].x, cropPoints[i].y, false);
            if (i == 0) {
                path.moveTo(pt[0], pt[1]);
            } else {
                path.lineTo(pt[0], pt[1]);
            }
            linePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pt[0], pt[1], touchRadius / 2, linePaint);
        }
        path.close();
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || cropPoints[0] == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = -1;
                for (int i = 0; i < 4; i++) {
                    float[] pt = map(cropPoints[i].x, cropPoints[i].y, false);
                    if (Math.hypot(pt[0] - event.getX(), pt[1] - event.getY()) < touchRadius) {
                        dragging = i;
                    }
                }
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    float[] pt = map(event.getX(), event.getY(), true);
                    cropPoints[dragging].set(Math.max(0, Math.min(bitmap.getWidth(), Math.round(pt[0]))),
                            Math.max(0, Math.min(bitmap.getHeight(), Math.round(pt[1]))));
                    invalidate();
                }
                return true;
            default:
                dragging = -1;
                return true;
        }
    }
}
