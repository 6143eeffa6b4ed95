/*
 * Moves each page vertically by its height times its scroll position and fades it to 1 minus its
 * distance from the centre. Both values are reset for off-screen pages.
 */
package com.zero.zerolib.common.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 切换动画-页面纵向平移（向下）并渐变
 */
public class InRightDownTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        final float height = page.getHeight();
        if (position < -1.0f) {
            page.setAlpha(1);
            page.setTranslationY(0);
        } else if (position <= 0.0f) {
            // At -0.5 a left page is raised by half its height and drawn at alpha 0.5.
            page.setTranslationY(height * position);
            page.setAlpha(1.0f + position);
        } else if (position <= 1.0f) {
            page.setTranslationY(page.getHeight() * position);
            page.setAlpha(1.0f - position);
        } else {
            page.setTranslationY(0);
            page.setAlpha(1);
        }
    }
}
