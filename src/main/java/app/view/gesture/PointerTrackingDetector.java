/*
 * Adds multi-touch to the drag detector. Each event updates which pointer is followed and turns
 * its id into an index for that event, and getX/getY read that pointer. Dragging therefore follows
 * one finger, and when that finger lifts another takes over without a jump.
 */
package app.view.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

/**
 * 跟踪当前活动的触点,多点触控时以该触点的坐标计算拖动.
 */
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class PointerTrackingDetector extends TouchDragDetector {
    /**
     * Id of the followed pointer, or INVALID_POINTER_ID between gestures. Ids stay stable across
     * events, while indexes can shift.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Index of the followed pointer in the current event. It is recomputed before
     * super.onTouchEvent reads coordinates and is -1 if the id is not in the event.
     */
    public int activePointerIndex = 0;

    public PointerTrackingDetector(Context context) {
        super(context);
    }

    @Override
    public float getX(final MotionEvent ev) {
        // If reading by the stored index throws, for example with index -1, the first pointer's
        // coordinate is used instead.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    public float getY(final MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // First pointer down
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Last pointer went up
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // A pointer has gone up, check if it is the active pointer
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly
                    final int newPointerIndex = (pointerIndex == 0) ? 1 : 0;
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
        }
        // 没有活动触点时按 id 0 查找索引
        if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
            // For example, after ACTION_UP of a last finger whose id was 1, findPointerIndex(0)
            // returns -1 and getX falls back to the first pointer.
            activePointerIndex = event.findPointerIndex(0);
        } else {
            activePointerIndex = event.findPointerIndex(activePointerId);
        }
        try {
            super.onTouchEvent(event);
        } catch (IllegalArgumentException e) {
        }
        return true;
    }

}
