package core.shared.base.entity.listener;

import android.support.v4.view.ViewPager;

/**
 * 图片点击事件监听器
 *
 * @param <V> 图片控件类型
 */
public interface OnImageClickListener<V> {

    /**
     * @param listenerIndex 外调标识
     * @param pager         滑动控件
     * @param view          被点击的图片控件
     * @param currentIndex  当前图片索引
     */
    void onImageClick(int listenerIndex, ViewPager pager, V view, int currentIndex);
}
