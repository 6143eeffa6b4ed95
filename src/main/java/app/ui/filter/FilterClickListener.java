/*
 * Moves the adapter's selection to the row this listener was built for. A click on the already
 * selected row does nothing; otherwise both the old and new rows are rebound and the adapter's
 * listener receives that row's filter.
 */
package app.ui.filter;

import android.view.View;

public class FilterClickListener implements View.OnClickListener {

    public final FilterAdapter adapter;
    public final int position;

    public FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * 滤镜点击事件
     */
    @Override
    public void onClick(View view) {
        if (adapter.selectedPosition == position)
            return;
        // The old position is read before it is overwritten; otherwise the new row would be
        // refreshed twice and the old row would keep its check icon.
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = position;
        //刷新之前选中的项
        adapter.notifyItemChanged(previous);
        //刷新新选中的项
        adapter.notifyItemChanged(position);
        //通知选中了过滤器
        adapter.listener.onFilterSelected(adapter.filters[position]);
    }
}
