/*
 * Shows saved calendar records in a RecyclerView, building each row from an entity's dateline
 * number and from a JSON data string that holds a name and a pics array. A row click either
 * toggles selection or opens ImagesActivity. A long press enters delete mode, selects the row and
 * posts EVENT_SHOW_DELETE on the default EventBus. The host then calls deleteSelected,
 * clearSelection or toggleSelectAll; these change the shared deleteMode and selectAll flags and
 * each item's selected flag, then rebind all rows. Deleting removes each picture's files, the
 * database entity and the list entry.
 */
package app.history2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.photo.ImageUtils;

import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.model.EventType;
import com.mn.idphoto.ui.activity.ImagesActivity;
import com.mn.idphoto.ui.activity.LargePicActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor replaces this with the caller's list, so removals in deleteSelected change
     * that same list object.
     */
    public List<CalendarItem> items = new ArrayList<>();
    /**
     * Shared by every row: when true, rows show the check icon and clicks toggle selection instead
     * of opening the record.
     */
    public boolean deleteMode = false;
    /**
     * Records only the direction of the last toggleSelectAll; single clicks and clearSelection
     * leave it as it is, so the next toggle goes by this flag rather than by the current
     * selections.
     */
    public boolean selectAll = false;

    public CalendarAdapter(Context context, List<CalendarItem> items) {
        this.context = context;
        // A null argument keeps the empty list created at field initialisation, so getItemCount
        // returns 0.
        if (items != null) {
            this.items.clear();
            this.items = items;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CalendarViewHolder vh = (CalendarViewHolder) holder;
        final CalendarItem item = this.items.get(position);
        // dateline packs year, month and day as decimal digits: for example 1230507 gives
        // 1230507/10000 = 123, then 507/100 = 5 and 7, shown as 123-5-7 with no zero padding.
        vh.dateView.setText(item.entity.getDateline() / 10000 + "-" + (item.entity.getDateline() % 10000) / 100 + "-" + item.entity.getDateline() % 100);
        // Both branches set the check icon's visibility, so a recycled holder always matches the
        // current mode.
        if (deleteMode) {
            vh.checkView.setVisibility(View.VISIBLE);
            if (item.selected) {
                vh.checkView.setImageResource(R.drawable.icon_select2);
            } else {
                vh.checkView.setImageResource(R.drawable.icon_unselect);
            }
        } else {
            vh.checkView.setVisibility(View.GONE);
        }

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(deleteMode){
                    if (item.selected) {
                        item.selected = false;
                    } else {
                        item.selected = true;
                    }
                    // Full rebind, so every row redraws its check icon from the selected flags.
                    notifyDataSetChanged();
                }else{
                    // Passes the whole entity as an extra, so CalendarEntity must match a putExtra
                    // overload, such as Serializable or Parcelable.
                    Intent intent = new Intent(context, ImagesActivity.class);
                    intent.putExtra("scan_type", 10);
                    intent.putExtra("key_entity", item.entity);
                    context.startActivity(intent);
                }
            }
        });
        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // In delete mode the long press is not consumed, so the view goes on to its click
                // listener, which toggles the item.
                if (deleteMode) {
                    return false;
                }
                item.selected = true;
                deleteMode = true;
                notifyDataSetChanged();
                // Tells the host screen to show its delete controls; deleteSelected later posts
                // EVENT_CANCEL.
                org.greenrobot.eventbus.EventBus.getDefault().post(EventType.EVENT_SHOW_DELETE);
                return true;
            }
        });
        try {
            // getData must be a JSON object string; a parse failure goes to the catch, which
            // blanks the row.
            JSONObject json = new JSONObject(item.entity.getData());
            vh.nameView.setText(json.optString("name"));

            final JSONArray pics = json.optJSONArray("pics");
            final ArrayList<String> files = new ArrayList<>();
            // Center crop first, then the presetSmall filter, for the thumbnail only.
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), ImageUtils.FilterPresets.presetSmall);
            if (pics != null && pics.length() > 0) {
                for (int i = 0; i < pics.length(); i++) {
                    JSONObject pic = pics.optJSONObject(i);
                    // Collects the destpath of every pic; only the first is loaded as the
                    // thumbnail, while the full list goes to LargePicActivity.
                    files.add(pic.optString("destpath"));
                }
                //增加显示数量
                vh.countView.setText(""+pics.length());
                Glide.with(context).load(files.get(0)).transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(vh.thumbView);
            } else {
                // A recycled holder would otherwise keep the previous record's count and thumbnail.
                vh.countView.setText("");
                Glide.with(context).clear(vh.thumbView);
            }
            // files is captured per bind, so the listener always opens the paths of the record
            // this holder last showed, starting at index 0.
            vh.thumbView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LargePicActivity.class);
                    intent.putStringArrayListExtra("key_files_path", files);
                    intent.putExtra("key_index", 0);
                    intent.putExtra("key_no_delete", "true");
                    context.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            // Clears every field the try would set, including the thumbnail listener, so a
            // recycled holder shows nothing from an earlier record.
            vh.nameView.setText("");
            vh.countView.setText("");
            Glide.with(context).clear(vh.thumbView);
            vh.thumbView.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent supplies layout params but is not attached to, because RecyclerView attaches
        // the view itself.
        return new CalendarViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history2_calendar, viewGroup, false));
    }

    public class CalendarViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbView, checkView;
        public TextView dateView, nameView;
        public TextView countView;
        public CalendarViewHolder(View itemView) {
            super(itemView);
            this.thumbView = itemView.findViewById(R.id.imageview_thumb);
            this.nameView = itemView.findViewById(R.id.textview_calendar_name);
            this.dateView = itemView.findViewById(R.id.textview_date);
            this.countView = itemView.findViewById(R.id.textview_count);
            this.checkView = itemView.findViewById(R.id.imageview_check);
        }
    }

    /**
     * Called by the host to leave delete mode; resets every selected flag but not selectAll.
     */
    public void clearSelection(){
        deleteMode = false;
        for (CalendarItem item : items) {
            item.selected = false;
        }
        notifyDataSetChanged();
    }

    public void deleteSelected(){
        // Selected items are collected first so that the later removeAll does not modify items
        // while it is being iterated.
        List<CalendarItem> tobeDelete = new ArrayList<>();
        for (CalendarItem item : items) {
            if (item.selected) {
                tobeDelete.add(item);
            }
        }
        // With nothing selected, shows a toast asking for a selection and returns while staying in
        // delete mode.
        if (tobeDelete.size() == 0) {
            //没有文件被选中
            ImageUtils.showToast("请选择删除记录～");
            return;
        }
        for (CalendarItem item : tobeDelete) {
            try {
                // Each pic can have two copies, path and destpath; each one that exists is
                // deleted, and the boolean result of delete is not checked.
                JSONObject json = new JSONObject(item.entity.getData());
                JSONArray array = json.optJSONArray("pics");
                ArrayList<String> files = new ArrayList<>();
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject pic = array.optJSONObject(i);
                        File file = new File(pic.optString("path"));
                        if (file.exists()) {
                            file.delete();
                        }
                        //删除目标目录中的照片
                        File destFile = new File(pic.optString("destpath"));
                        if(destFile.exists()){
                            destFile.delete();
                        }
                    }
                }
            } catch (JSONException e) {
                // A record whose data does not parse still has its database entity removed below,
                // and its files stay on disk.
                e.printStackTrace();
            }
            OrmDBHelper.getInstance().delete(item.entity);
        }
        // CalendarItem does not override equals, so removeAll removes exactly the selected
        // instances.
        items.removeAll(tobeDelete);

        deleteMode = false;
        CalendarAdapter.this.notifyDataSetChanged();

        ImageUtils.showToast("删除成功");

        // Tells the host that delete mode has ended.
        org.greenrobot.eventbus.EventBus.getDefault().post(EventType.EVENT_CANCEL);
    }

    /**
     * Flips selectAll and applies it to every item: starting from false, the first call selects
     * all and the second clears all, whatever rows were toggled in between.
     */
    public void toggleSelectAll() {
        //全部选中
        if (selectAll) {
            selectAll = false;
            for (CalendarItem item : items){
                item.selected = false;
            }
        } else {
            selectAll = true;
            for (CalendarItem item : items){
                item.selected = true;
            }
        }
        notifyDataSetChanged();
    }
}
