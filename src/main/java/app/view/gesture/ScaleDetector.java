/*
 * Adds pinch zoom on top of pointer-tracked dragging. Each touch event goes first to a platform
 * ScaleGestureDetector, whose scale callback passes the factor and focal point to the ImageViewer
 * held in callback. The event then goes to the drag handling of the parent class.
 */
package app.view.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import app.ui.dialog.gesture.ImageViewer;

/**
 * Detector for scale gestures
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class ScaleDetector extends PointerTrackingDetector {
    public final ScaleGestureDetector detector;

    public ScaleDetector(Context context) {
        super(context);

        final ScaleGestureDetector.OnScaleGestureListener listener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {// 在具体处理手势的逻辑.
                final float scaleFactor = detector.getScaleFactor();
                // Returning false for a NaN or infinite factor leaves the event unhandled, so the
                // detector keeps accumulating the span until a usable factor arrives; the bad step
                // is never applied.
                if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
                    return false;
                }
                ((ImageViewer) callback).onScale(scaleFactor, detector.getFocusX(), detector.getFocusY());
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };
        detector = new ScaleGestureDetector(context, listener);
    }

    @Override
    public boolean isInProgress() {
        // The drag code reads this through the viewer and does not pan while it is true.
        return detector.isInProgress();
    }

    /**
     * 先交给缩放检测,再处理拖动;忽略非法触点索引引起的异常.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // Scale detection runs before the drag code, so isInProgress is already current when a
            // move is checked.
            detector.onTouchEvent(event);
            super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
        }
        return true;
    }
}
