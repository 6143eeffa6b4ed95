package com.zero.zerolib.common.anim;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 缩放效果
 * <br>滑动时页面缩小（最小为0.85），透明度随缩放比例在0.5到1之间变化
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    /**
     * setAlpha and setTranslationX need API 11, so the lint check for newer APIs is suppressed
     * here.
     */
    @SuppressLint("NewApi")
    @Override
    public void transformPage(View view, float position) {

        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // 页面不可见
            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            // 设置开始缩放比例
            float scaleFactor = Math.max(0.85f, 1 - Math.abs(position));
            //分别上下左右缩小后的总的宽高
            float mx = pageWidth * (1 - scaleFactor);
            // scaleFactor never drops below 0.85, and stays there from |position| 0.15 outward. mx
            // is the width lost to scaling: a 1000px page at 0.85 loses 150, so horzMargin is 75.
            float my = pageHeight * (1 - scaleFactor);
            float horzMargin = mx / 2;
            float vertMargin = my / 2;
            if (position < 0) { // [-1,0) 向左滑出
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else { // [0,1] 向右滑入
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            // Alpha maps scale 0.85..1 linearly onto 0.5..1, so a scale of 0.925 gives an alpha of
            // 0.75.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // 设置渐变
            view.setAlpha(0.5F + ((scaleFactor - 0.85F) / (1 - 0.85F)) * (1 - 0.5F));

        } else { // (1,+Infinity]
            // 页面不可见
            view.setAlpha(0);
        }

    }
}
