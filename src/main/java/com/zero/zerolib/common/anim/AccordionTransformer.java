/*
 * Squeezes ViewPager pages horizontally like an accordion, using nineoldandroids' ViewHelper. Each
 * visible page keeps its full height and is scaled in width to 1 minus its distance from the
 * centre. It is anchored at the edge it shares with the centred page.
 */
package com.zero.zerolib.common.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * 盒子开门动画效果
 * <br>需要先导入依赖 com.nineoldandroids:library
 */
public class AccordionTransformer implements ViewPager.PageTransformer {
    public AccordionTransformer() {

    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1.0F) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            ViewHelper.setPivotX(view, 0.5F * view.getMeasuredWidth());
            ViewHelper.setPivotY(view, 0.5F * view.getMeasuredHeight());
            ViewHelper.setScaleX(view, 1.0F);
        } else if (position <= 0.0F) { // [-1,0]
            // A page leaving to the left is pinned at its right edge, so it narrows toward the
            // centred page; at position -0.25 its scaleX is 0.75.
            ViewHelper.setPivotX(view, view.getMeasuredWidth());
            ViewHelper.setPivotY(view, 0.0F);
            ViewHelper.setScaleX(view, 1.0F + position);
        } else if (position <= 1.0F) { // (0,1]
            ViewHelper.setPivotX(view, 0.0F);
            ViewHelper.setPivotY(view, 0.0F);
            ViewHelper.setScaleX(view, 1.0F - position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            ViewHelper.setPivotX(view, 0.5F * view.getMeasuredWidth());
            ViewHelper.setPivotY(view, 0.5F * view.getMeasuredHeight());
            ViewHelper.setScaleX(view, 1.0F);
        }
    }
}
