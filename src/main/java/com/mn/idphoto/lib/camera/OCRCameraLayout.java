package com.mn.idphoto.lib.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A screen of the camera activity: the picture fills it and the control bar (a child laid out at
 * the bottom) moves to the right edge, its items stacked, when the orientation is landscape (1)
 * and back to the bottom in portrait (0).
 */
public class OCRCameraLayout extends FrameLayout {
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_HORIZONTAL = 1;
    public int orientation;

    public OCRCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(int orientation) {
        if (orientation == this.orientation) {
            return;
        }
        this.orientation = orientation;
        boolean landscape = orientation == ORIENTATION_HORIZONTAL;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (!(child instanceof LinearLayout) || (params.gravity != Gravity.BOTTOM && params.gravity != (Gravity.END | Gravity.CENTER_VERTICAL))) {
                // the picture leaves the bar's room at the bottom in portrait and at the right in landscape
                int margin = params.bottomMargin + params.rightMargin;
                params.bottomMargin = landscape ? 0 : margin;
                params.rightMargin = landscape ? margin : 0;
                child.setLayoutParams(params);
                continue;
            }
            params.gravity = landscape ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.BOTTOM;
            turn((LinearLayout) child);
        }
    }

    /**
     * Turns a bar a quarter: its rows become columns (and back), each child's width and height
     * trade places, and so do the bar's gravity and scroll offsets (the type strip keeps its
     * selected item in the middle of the short side).
     */
    private static void turn(LinearLayout bar) {
        bar.setOrientation(bar.getOrientation() == LinearLayout.HORIZONTAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        bar.scrollTo(bar.getScrollY(), bar.getScrollX());
        int gravity = bar.getGravity();
        bar.setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) << Gravity.AXIS_Y_SHIFT | (gravity & Gravity.VERTICAL_GRAVITY_MASK) >> Gravity.AXIS_Y_SHIFT);
        swapSize(bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof LinearLayout) {
                turn((LinearLayout) child);
            } else {
                swapSize(child);
            }
        }
    }

    private static void swapSize(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        int width = params.width;
        params.width = params.height;
        params.height = width;
        view.setLayoutParams(params);
    }
}
