package com.mn.idphoto.lib.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dims everything but the frame a card should fill: mask 1 and 2 the ID card (front and back),
 * 11 a bank card, 21 a passport page. Mask 0 has no frame: the whole view is the frame.
 */
public class MaskView extends View {
    public int maskType;
    public Paint dimPaint = new Paint();
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public int getMaskType() {
        return maskType;
    }

    public void setMaskType(int maskType) {
        this.maskType = maskType;
        invalidate();
    }

    /** The frame in view coordinates: 80% of the width, centred, at the card's aspect ratio. */
    public Rect getFrameRect() {
        if (maskType == 0) {
            return new Rect(0, 0, getWidth(), getHeight());
        }
        int width = getWidth() * 8 / 10;
        // ID and bank cards are 85.6 x 54 mm, a passport page 125 x 88 mm
        int height = maskType == 21 ? width * 88 / 125 : width * 54 / 86;
        int left = (getWidth() - width) / 2;
        int top = (getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskType == 0) {
            return;
        }
        Rect frame = getFrameRect();
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }
}
