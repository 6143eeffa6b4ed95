package com.mn.idphoto.ui.customview;

import android.support.v4.view.PagerAdapter;

/**
 * Base of the picture pagers; the subclass makes and drops its own page views.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
