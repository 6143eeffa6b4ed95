package com.mn.idphoto.ui.customview.TouchView;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The picture pager; primaryView is the page on screen when it is a TouchImageView.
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
