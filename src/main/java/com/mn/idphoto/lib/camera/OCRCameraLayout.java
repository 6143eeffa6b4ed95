package com.mn.idphoto.lib.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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
        this.orientation = orientation;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            if (!(child instanceof LinearLayout) || (params.gravity != Gravity.BOTTOM && params.gravity != (Gravity.END | Gravity.CENTER_VERTICAL))) {
                continue;
            }
            boolean landscape = orientation == ORIENTATION_HORIZONTAL;
            params.gravity = landscape ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.BOTTOM;
            params.width = landscape ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
            params.height = landscape ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT;
            ((LinearLayout) child).setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            child.setLayoutParams(params);
        }
    }
}
