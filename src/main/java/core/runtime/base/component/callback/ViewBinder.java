package core.runtime.base.component.callback;

import android.view.View;

/**
 * 创建并绑定ViewSwitcher的页面
 *
 * @param <T> 数据类型
 */
public interface ViewBinder<T> {

    View createView();

    void bindView(View view, T data, int position);

    /**
     * 切换到新页面时回调
     *
     * @param dataIndex 数据索引
     * @param pageIndex 页面索引
     */
    void onSwitch(int dataIndex, int pageIndex);
}
