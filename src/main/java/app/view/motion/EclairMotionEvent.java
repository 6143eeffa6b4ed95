/*
 * MotionEventWrapper variant that reads any pointer index straight from the wrapped event,
 * removing the base class's first-pointer limit.
 */
package app.view.motion;

import android.view.MotionEvent;

public class EclairMotionEvent extends MotionEventWrapper {

    public EclairMotionEvent(MotionEvent event) {
        super(event);
    }

    @Override
    public float getX(int pointerIndex) {
        return event.getX(pointerIndex);
    }

    @Override
    public float getY(int pointerIndex) {
        return event.getY(pointerIndex);
    }
}
