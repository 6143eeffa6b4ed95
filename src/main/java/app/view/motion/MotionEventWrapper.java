/*
 * Wraps a MotionEvent and exposes only its first pointer: the index-taking getters return that
 * pointer for index 0 and throw IllegalArgumentException for a higher index.
 */
package app.view.motion;

import android.view.MotionEvent;

public class MotionEventWrapper {
    public MotionEvent event;

    public MotionEventWrapper(MotionEvent event) {
        this.event = event;
    }

    public float getX() {
        return event.getX();
    }

    public float getX(int pointerIndex) {
        // Only positive indexes are rejected; a negative one such as -1 still returns the first
        // pointer's value.
        if (pointerIndex > 0) {
            throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
        }
        return getX();
    }

    public float getY() {
        return event.getY();
    }

    public float getY(int pointerIndex) {
        if (pointerIndex > 0) {
            throw new IllegalArgumentException("Invalid pointer index for Donut/Cupcake");
        }
        return getY();
    }
}
