/*
 * Pages move vertically by their height times minus the position, so the left page sinks and the
 * right page rises. Each page fades with its distance from the centre.
 */
package com.zero.zerolib.common.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 切换动画-页面纵向平移（向上）并渐变
 */
public class InRightUpTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        final float height = page.getHeight();
        if (position < -1.0f) {
            page.setAlpha(1);
            page.setTranslationY(0);
        } else if (position <= 0.0f) {
            // At -0.5 a left page is lowered by half its height and drawn at alpha 0.5.
            page.setTranslationY(height * -position);
            page.setAlpha(1.0f + position);
        } else if (position <= 1.0f) {
            page.setTranslationY(page.getHeight() * -position);
            page.setAlpha(1.0f - position);
        } else {
            page.setTranslationY(0);
            page.setAlpha(1);
        }
    }
}
