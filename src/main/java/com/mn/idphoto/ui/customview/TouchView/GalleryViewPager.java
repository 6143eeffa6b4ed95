package com.mn.idphoto.ui.customview.TouchView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of full-screen pictures; primaryView is the zoomable page on screen, if any.
 */
public class GalleryViewPager extends ViewPager {
    public TouchImageView primaryView;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
