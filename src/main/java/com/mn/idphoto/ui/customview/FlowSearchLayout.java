/*
 * setData builds one padded TextView per tag. onMeasure and onLayout then walk the children with
 * the same row-wrapping arithmetic: the first finds the total height, the second places each
 * child, so the two loops must stay in step. spacing, 8dp in pixels, is the gap both between tags
 * and between rows.
 */
package com.mn.idphoto.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The search screen's hot tags: one TextView per tag, laid out left to right and wrapped onto a
 * new row when the next tag does not fit. A tap hands the tag's text to the listener.
 */
public class FlowSearchLayout extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    public OnTagClickListener listener;
    public int spacing;

    public FlowSearchLayout(Context context) {
        this(context, null);
    }

    public FlowSearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public void setData(String[] tags) {
        // Repeated calls replace the tags rather than adding to them.
        removeAllViews();
        for (final String tag : tags) {
            TextView tagView = new TextView(getContext());
            tagView.setText(tag);
            tagView.setPadding(spacing, spacing / 2, spacing, spacing / 2);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before a listener is set are dropped.
                    if (listener != null) {
                        listener.onTagClick(tag);
                    }
                }
            });
            addView(tagView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The check x > 0 keeps a tag wider than the row on a row of its own instead of
            // opening an empty row. Example with width 300, spacing 8 and tags 100, 120 and 90
            // wide: the first two start at x 0 and 108, then 236 + 90 > 300 moves the third to x 0
            // of the next row.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is the last row's top plus its tallest tag, fitted to the spec by
        // resolveSize. The width always takes the spec's size.
        setMeasuredDimension(width, resolveSize(y + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
