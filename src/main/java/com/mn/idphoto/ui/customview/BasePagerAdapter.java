package com.mn.idphoto.ui.customview;

import android.support.v4.view.PagerAdapter;

/**
 * Base of the full-screen picture pagers shown in a GalleryViewPager (LargePicActivity).
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
