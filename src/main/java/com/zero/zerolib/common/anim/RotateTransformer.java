/*
 * Spins and shrinks pages as the ViewPager scrolls, using ViewHelper. Each visible page is scaled
 * to 1 minus its distance from the centre and rotated by its position times 360 degrees.
 */
package com.zero.zerolib.common.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * 旋转动画效果
 * <br>需要先导入依赖 com.nineoldandroids:library
 */
public class RotateTransformer implements ViewPager.PageTransformer {
    public RotateTransformer() {
    }

    @Override
    public void transformPage(View view, float position) {
        if(position < -1.0F) {
            // 左侧屏幕外的页面不做处理
        } else if(position <= 0.0F) {
            // At -0.25 the page is drawn at 75% size and turned -90 degrees; at -1 it reaches
            // scale 0 after a full turn.
            float scaleFactor1 = 1.0F + position;
            ViewHelper.setScaleX(view, scaleFactor1);
            ViewHelper.setScaleY(view, scaleFactor1);
            ViewHelper.setRotation(view, position*360);
        } else if(position <= 1.0F) {
            float scaleFactor = 1.0F - position;
            ViewHelper.setScaleX(view, scaleFactor);
            ViewHelper.setScaleY(view, scaleFactor);
            ViewHelper.setRotation(view, position*360);
        } else {
            // 右侧屏幕外的页面不做处理
        }

    }
}
