package com.zero.zerolib.common.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 渐隐渐现动画效果
 */
public class FadeInAndOutTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {

        int pageWidth = page.getWidth();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            // Fade the page and counteract the default slide transition
            page.setAlpha(1 + position);
            // For position in [-1,0] this translation is positive and cancels the leftward slide,
            // so both pages stay in place and cross-fade. At -0.25, alpha is 0.75.
            page.setTranslationX(-pageWidth * position);
            page.setScaleX(1);
            page.setScaleY(1);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            page.setAlpha(1 - position);
            // Counteract the default slide transition
            page.setTranslationX(pageWidth * -position);
            // Scale is forced to 1 in both halves, which clears any scale set on the view earlier.
            page.setScaleX(1);
            page.setScaleY(1);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0);
        }

    }
}
