/*
 * The frame is computed lazily from the view size and cached in frameRect. getFrameRect() hands
 * out copies. A touch near a corner starts a drag, and each move edits a copy, clamps it and
 * stores it back as the new frame.
 */
package com.mn.idphoto.lib.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the crop view: a rectangle whose corners can be dragged. It starts inset by
 * a tenth of the view on each side; setTypeWide() makes it a card-shaped frame across the width.
 */
public class FrameOverlayView extends View {
    public Rect frameRect;
    public boolean typeWide;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int dragCorner = -1;

    public FrameOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setTypeWide() {
        typeWide = true;
        // Clearing the cache makes the next getFrameRect() build the wide frame.
        frameRect = null;
        invalidate();
    }

    public Rect getFrameRect() {
        if (frameRect == null) {
            int w = getWidth();
            int h = getHeight();
            if (typeWide) {
                // Example with w=1000, h=1600: the frame width is 900, height = 900*54/86 = 565,
                // left 50, right 950, top (1600-565)/2 = 517, bottom (1600+565)/2 = 1082.
                int height = (w - w / 10) * 54 / 86;
                frameRect = new Rect(w / 20, (h - height) / 2, w - w / 20, (h + height) / 2);
            } else {
                frameRect = new Rect(w / 10, h / 10, w - w / 10, h - h / 10);
            }
        }
        // A copy, so callers cannot move the cached frame by editing the result.
        return new Rect(frameRect);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After a resize, a dragged frame is discarded and rebuilt at the default inset for the
        // new size.
        frameRect = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(getFrameRect(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect r = getFrameRect();
        // Touches are clamped to the view, so a drag cannot push an edge off screen.
        int x = Math.max(0, Math.min(getWidth(), (int) event.getX()));
        int y = Math.max(0, Math.min(getHeight(), (int) event.getY()));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // corners 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left
            int[][] corners = {{r.left, r.top}, {r.right, r.top}, {r.right, r.bottom}, {r.left, r.bottom}};
            dragCorner = -1;
            for (int i = 0; i < 4; i++) {
                // When several corners are within 40 dp, as on a small frame, the last one in the
                // order above wins.
                if (Math.hypot(corners[i][0] - x, corners[i][1] - y) < 40 * getResources().getDisplayMetrics().density) {
                    dragCorner = i;
                }
            }
            // Returning false when no corner is hit leaves the gesture unconsumed, so this view
            // gets no MOVE events for it.
            return dragCorner >= 0;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && dragCorner >= 0) {
            if (dragCorner == 0 || dragCorner == 3) {
                // Each edge stops one pixel short of the opposite edge, so the frame never reaches
                // zero or negative width or height.
                r.left = Math.min(x, r.right - 1);
            } else {
                r.right = Math.max(x, r.left + 1);
            }
            if (dragCorner < 2) {
                r.top = Math.min(y, r.bottom - 1);
            } else {
                r.bottom = Math.max(y, r.top + 1);
            }
            // The edited copy becomes the cached frame.
            frameRect = r;
            invalidate();
        }
        return true;
    }
}
