/*
 * Shows one row per filter in a RecyclerView, each with a thumbnail, a name and a color from
 * AiDataUtil, and marks the row at selectedPosition. onCreateViewHolder inflates a row and caches
 * its child views; onBindViewHolder fills them according to the filter's enum ordinal and attaches
 * a FilterClickListener holding the row position as it was at bind time. That listener updates
 * selectedPosition, rebinds the two affected rows and reports the new filter through listener,
 * which must be assigned before the first click.
 */
package app.ui.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.filter.FilterType;
import app.idphoto.util.AiDataUtil;

import com.zero.magicshow.R;

public class FilterAdapter extends RecyclerView.Adapter {
    //过滤器的所有列表
    public FilterType[] filters;
    //选中的过滤器的位置
    public int selectedPosition = 0;
    //过滤器的回调
    public OnFilterSelectedListener listener;
    /**
     * Used both to inflate rows and to resolve color resources while binding.
     */
    public Context context;

    /**
     * Keeps the array reference itself, so later edits to its entries show once rows are rebound;
     * the selection starts at row 0.
     */
    public FilterAdapter(Context context, FilterType[] filters) {
        this.filters = filters;
        this.context = context;
    }

    /**
     * A null array counts as empty, so the list shows no rows, and onBindViewHolder, which indexes
     * filters directly, is only reached when this count is positive.
     */
    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.length;
    }

    //更新选择某一个过滤器的（未选择状态，选中）
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns FilterViewHolder.
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        //缩略图设置
        int iconId = R.drawable.filter_thumb_original;

        // Keys off the enum ordinal, so thumbnails follow FilterType's declaration order: ordinal
        // 0 gets filter_thumb_original and ordinal 22 gets filter_thumb_amoro. Reordering or
        // inserting enum constants shifts every thumbnail, and an ordinal above 41 matches no case
        // and keeps the original thumbnail set just before.
        switch (filters[position].ordinal()) {
            case 0:
                iconId = R.drawable.filter_thumb_original;
                break;
            case 1:
                iconId = R.drawable.filter_thumb_fairytale;
                break;
            case 2:
                iconId = R.drawable.filter_thumb_sunrise;
                break;
            case 3:
                iconId = R.drawable.filter_thumb_sunset;
                break;
            case 4:
                iconId = R.drawable.filter_thumb_whitecat;
                break;
            case 5:
                iconId = R.drawable.filter_thumb_blackcat;
                break;
            case 6:
                iconId = R.drawable.filter_thumb_beauty;
                break;
            case 7:
                iconId = R.drawable.filter_thumb_healthy;
                break;
            case 8:
                iconId = R.drawable.filter_thumb_sweets;
                break;
            case 9:
                iconId = R.drawable.filter_thumb_romance;
                break;
            case 10:
                iconId = R.drawable.filter_thumb_sakura;
                break;
            case 11:
                iconId = R.drawable.filter_thumb_warm;
                break;
            case 12:
                iconId = R.drawable.filter_thumb_antique;
                break;
            case 13:
                iconId = R.drawable.filter_thumb_nostalgia;
                break;
            case 14:
                iconId = R.drawable.filter_thumb_calm;
                break;
            case 15:
                iconId = R.drawable.filter_thumb_latte;
                break;
            case 16:
                iconId = R.drawable.filter_thumb_tender;
                break;
            case 17:
                iconId = R.drawable.filter_thumb_cool;
                break;
            case 18:
                iconId = R.drawable.filter_thumb_emerald;
                break;
            case 19:
                iconId = R.drawable.filter_thumb_evergreen;
                break;
            case 20:
                iconId = R.drawable.filter_thumb_crayon;
                break;
            case 21:
                iconId = R.drawable.filter_thumb_sketch;
                break;
            case 22:
                iconId = R.drawable.filter_thumb_amoro;
                break;
            case 23:
                iconId = R.drawable.filter_thumb_brannan;
                break;
            case 24:
                iconId = R.drawable.filter_thumb_brooklyn;
                break;
            case 25:
                iconId = R.drawable.filter_thumb_earlybird;
                break;
            case 26:
                iconId = R.drawable.filter_thumb_freud;
                break;
            case 27:
                iconId = R.drawable.filter_thumb_hefe;
                break;
            case 28:
                iconId = R.drawable.filter_thumb_hudson;
                break;
            case 29:
                iconId = R.drawable.filter_thumb_inkwell;
                break;
            case 30:
                iconId = R.drawable.filter_thumb_kevin;
                break;
            case 31:
                iconId = R.drawable.filter_thumb_lomo;
                break;
            // Resource names must be valid Java identifiers, so the digits follow the prefix in
            // this drawable, and the matching string further down is named filter_n1977.
            case 32:
                iconId = R.drawable.filter_thumb_1977;
                break;
            case 33:
                iconId = R.drawable.filter_thumb_nashville;
                break;
            case 34:
                iconId = R.drawable.filter_thumb_piaxr;
                break;
            case 35:
                iconId = R.drawable.filter_thumb_rise;
                break;
            case 36:
                iconId = R.drawable.filter_thumb_sierra;
                break;
            case 37:
                iconId = R.drawable.filter_thumb_sutro;
                break;
            case 38:
                iconId = R.drawable.filter_thumb_toastero;
                break;
            case 39:
                iconId = R.drawable.filter_thumb_valencia;
                break;
            case 40:
                iconId = R.drawable.filter_thumb_walden;
                break;
            case 41:
                iconId = R.drawable.filter_thumb_xpro;
                break;
        }
        // Set on every bind, so a recycled holder never keeps the previous row's thumbnail.
        viewHolder.thumb.setImageResource(iconId);

        //名称设置
        int nameId = R.string.filter_none;
        // A second table over the same ordinals supplies the label; it is kept apart from the
        // thumbnail table, so adding a filter means extending both switches at the same ordinal.
        // Unmatched ordinals keep filter_none.
        switch (filters[position].ordinal()) {
            case 0:
                nameId = R.string.filter_none;
                break;
            case 1:
                nameId = R.string.filter_fairytale;
                break;
            case 2:
                nameId = R.string.filter_sunrise;
                break;
            case 3:
                nameId = R.string.filter_sunset;
                break;
            case 4:
                nameId = R.string.filter_whitecat;
                break;
            case 5:
                nameId = R.string.filter_blackcat;
                break;
            // Ordinal 6 pairs the beauty thumbnail above with the skinwhiten label.
            case 6:
                nameId = R.string.filter_skinwhiten;
                break;
            case 7:
                nameId = R.string.filter_healthy;
                break;
            case 8:
                nameId = R.string.filter_sweets;
                break;
            case 9:
                nameId = R.string.filter_romance;
                break;
            case 10:
                nameId = R.string.filter_sakura;
                break;
            case 11:
                nameId = R.string.filter_warm;
                break;
            case 12:
                nameId = R.string.filter_antique;
                break;
            case 13:
                nameId = R.string.filter_nostalgia;
                break;
            case 14:
                nameId = R.string.filter_calm;
                break;
            case 15:
                nameId = R.string.filter_latte;
                break;
            case 16:
                nameId = R.string.filter_tender;
                break;
            case 17:
                nameId = R.string.filter_cool;
                break;
            case 18:
                nameId = R.string.filter_emerald;
                break;
            case 19:
                nameId = R.string.filter_evergreen;
                break;
            case 20:
                nameId = R.string.filter_crayon;
                break;
            case 21:
                nameId = R.string.filter_sketch;
                break;
            case 22:
                nameId = R.string.filter_amaro;
                break;
            case 23:
                nameId = R.string.filter_brannan;
                break;
            case 24:
                nameId = R.string.filter_brooklyn;
                break;
            case 25:
                nameId = R.string.filter_Earlybird;
                break;
            case 26:
                nameId = R.string.filter_freud;
                break;
            case 27:
                nameId = R.string.filter_hefe;
                break;
            case 28:
                nameId = R.string.filter_hudson;
                break;
            case 29:
                nameId = R.string.filter_inkwell;
                break;
            case 30:
                nameId = R.string.filter_kevin;
                break;
            case 31:
                nameId = R.string.filter_lomo;
                break;
            case 32:
                nameId = R.string.filter_n1977;
                break;
            case 33:
                nameId = R.string.filter_nashville;
                break;
            case 34:
                nameId = R.string.filter_pixar;
                break;
            case 35:
                nameId = R.string.filter_rise;
                break;
            case 36:
                nameId = R.string.filter_sierra;
                break;
            case 37:
                nameId = R.string.filter_sutro;
                break;
            case 38:
                nameId = R.string.filter_toastero;
                break;
            case 39:
                nameId = R.string.filter_valencia;
                break;
            case 40:
                nameId = R.string.filter_walden;
                break;
            case 41:
                nameId = R.string.filter_xproii;
                break;
        }
        //文字名称
        viewHolder.name.setText(nameId);
        //背景颜色
        viewHolder.name.setBackgroundColor(context.getResources().getColor(AiDataUtil.getFilterColor(filters[position])));

        //缩略图上选中图标和颜色
        if (position == selectedPosition) {
            // The selected row shows its check icon over a tint in the filter's own color at 70
            // percent opacity, the same color the label uses as its background.
            viewHolder.selectedIcon.setVisibility(View.VISIBLE);
            viewHolder.selectedBg.setBackgroundColor(context.getResources().getColor(AiDataUtil.getFilterColor(filters[position])));
            viewHolder.selectedBg.setAlpha(0.7f);
        } else {
            // Rows that lose the selection are rebound through notifyItemChanged from the click
            // listener and only hide the icon here.
            viewHolder.selectedIcon.setVisibility(View.GONE);
        }

        //点击事件
        viewHolder.root.setOnClickListener(new FilterClickListener(this, position));

    }

    /**
     * viewType is not consulted; every row uses the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching takes the layout params from the RecyclerView
        // while leaving the attaching to it.
        View view = LayoutInflater.from(context).inflate(R.layout.filter_item_layout, parent, false);
        FilterViewHolder viewHolder = new FilterViewHolder(view);
        // The child views are looked up once per holder and cached in its fields, so binding does
        // no view lookups.
        viewHolder.thumb = view.findViewById(R.id.filter_thumb_image);
        viewHolder.name = view.findViewById(R.id.filter_thumb_name);
        viewHolder.root = view.findViewById(R.id.filter_root);
        viewHolder.selectedIcon = view.findViewById(R.id.filter_thumb_selected);
        viewHolder.selectedBg = view.findViewById(R.id.filter_thumb_selected_bg);
        return viewHolder;
    }


    /**
     * Called by FilterClickListener only when a click changes the selection, with the filter at
     * the newly selected position.
     */
    public interface OnFilterSelectedListener {
        void onFilterSelected(FilterType filter);
    }


    /**
     * An inner class, so each holder also keeps a reference to its adapter; its view fields start
     * null and are filled by onCreateViewHolder, not by the constructor.
     */
    public class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public FrameLayout root;
        public TextView name;
        public FrameLayout selectedIcon;
        public View selectedBg;

        public FilterViewHolder(View itemView) {
            super(itemView);
        }
    }

}
