package core.runtime.base.component.callback;

import android.support.v4.view.ViewPager;

/**
 * item点击事件回调
 *
 * @param <V> item控件类型
 */
public interface ItemClickCallback<V> {

    /**
     * @param itemType      调用方设置的类型
     * @param pager         滑动控件
     * @param view          被点击的item
     * @param selectedIndex 当前选中的数据索引
     */
    void onItemClick(int itemType, ViewPager pager, V view, int selectedIndex);
}
