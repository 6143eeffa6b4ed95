/*
 * Lists photo scan records in a RecyclerView and handles selecting and deleting them. Each row
 * reads its record's JSON data: a non-empty "pics" array marks a multi-image record, otherwise the
 * single "image" path is used, and this same rule drives the cover, the count, the tap target and
 * file deletion. A long press enters selectMode and posts EVENT_SHOW_DELETE. The public methods
 * toggleSelectAll, deleteSelected and clearSelection act on the selected flags of the shared
 * CalendarItem objects and redraw every row.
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

import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.model.EventType;
import com.mn.idphoto.ui.activity.LargePicActivity;
import com.mn.idphoto.ui.activity.ScanResultActivity;

import app.photo.ImageUtils;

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

public class PhotoRecordAdapter extends RecyclerView.Adapter{

    /**
     * The constructor sets this to the caller's own list, so removals in deleteSelected also
     * change that list.
     */
    public List<CalendarItem> items = new ArrayList<>();

    public Context context;
    public boolean selectMode = false;
    public boolean allSelected = false;

    /**
     * The clear only empties the default list that is about to be discarded; the passed list is
     * kept as it is, and null keeps the empty default.
     */
    public PhotoRecordAdapter(Context context, List<CalendarItem> list) {
        this.context = context;
        if( list != null) {
            items.clear();
            items = list;
        }
    }

    /**
     * Leaves select mode, unselects every item, then redraws so the checkboxes hide; allSelected
     * keeps its value, so the next toggleSelectAll starts from it.
     */
    public void clearSelection() {
        selectMode = false;

        for(CalendarItem item:items) {
            item.selected = false;
        }

        notifyDataSetChanged();
    }

    public void deleteSelected() {
        // Gathers the selected items first; the shared list is changed only after they have all
        // been handled.
        List<CalendarItem> selectedItems = new ArrayList<>();
        for (CalendarItem item : items) {
            if (item.selected) {
                selectedItems.add(item);
            }
        }

        // With nothing selected only a toast is shown; select mode and the list stay as they are.
        if(selectedItems.size() ==0) {
            ImageUtils.showToast("请选择删除记录～");
        } else {
            for (CalendarItem item : selectedItems) {
                // 删除真实数据
                try {
                    // Files listed in "pics" are removed when that array is non-empty; otherwise
                    // the "image" path is removed. A parse failure skips file removal, but the
                    // database row below is still deleted.
                    JSONObject json = new JSONObject(item.entity.getData());
                    JSONArray pics = json.optJSONArray("pics");
                    if( pics!=null && pics.length() > 0) {
                        for (int i=0; i<pics.length(); i++) {
                            File file = new File(pics.optString(i));
                            if( file.exists()) {
                                file.delete();
                            }
                        }
                    } else {
                        File file = new File(json.optString("image"));
                        if( file.exists()) {
                            file.delete();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                OrmDBHelper.getInstance().delete(item.entity);
            }

            // Items leave the list only after their files and database rows are handled; the
            // adapter then leaves select mode, redraws, and posts EVENT_CANCEL on the default
            // EventBus.
            items.removeAll(selectedItems);
            selectMode = false;
            notifyDataSetChanged();
            ImageUtils.showToast("删除成功");

            org.greenrobot.eventbus.EventBus.getDefault().post(EventType.EVENT_CANCEL);
        }

    }

    /**
     * Flips allSelected and sets every item's flag to match, so with allSelected false, three
     * items all become selected. It does not turn on selectMode, so checkboxes show only if select
     * mode is already on.
     */
    public void toggleSelectAll() {
        if (allSelected) {
            allSelected = false;
            for(CalendarItem item : items) {
                item.selected = false;
            }
        } else {
            allSelected = true;
            for(CalendarItem item : items) {
                item.selected = true;
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_photo_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        RecordViewHolder holder = (RecordViewHolder) viewHolder;

        final CalendarItem item = items.get(position);

        // Same packed dateline split: 1020304 shows as "102-3-4", with no zero padding.
        holder.dateView.setText((item.entity.getDateline()/10000) + "-" + ((item.entity.getDateline() % 10000) / 100) + "-"
                + (item.entity.getDateline() % 100));

        // Checkbox state is reset on each bind because recycled holders carry the previous row's
        // state.
        if(selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            if(item.selected) {
                holder.checkBox.setImageResource(R.drawable.check_icon);
            } else {
                holder.checkBox.setImageResource(R.drawable.uncheck_icon);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // While selecting, a tap toggles this item and redraws; otherwise it opens
                // ScanResultActivity.
                if(selectMode) {
                    if(item.selected) {
                        item.selected = false;
                    } else {
                        item.selected = true;
                    }

                    notifyDataSetChanged();

                } else {
                    Intent intent = new Intent(context, ScanResultActivity.class);

                    // 判断有没有多张图片的记录
                    try {
                        // For a multi-image record every "pics" entry goes into key_multi_pics; a
                        // single-image or unparsable record sends only key_entity.
                        JSONObject json = new JSONObject(item.entity.getData());
                        JSONArray pics = json.optJSONArray("pics");
                        if( pics != null && pics.length()>0) {
                            ArrayList<String> imagesPathList = new ArrayList<>();
                            for(int i=0; i<pics.length(); i++) {
                                imagesPathList.add(pics.optString(i));
                            }

                            if(imagesPathList.size() > 0) {
                                intent.putStringArrayListExtra("key_multi_pics", imagesPathList);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    intent.putExtra("key_entity", item.entity);
                    context.startActivity(intent);
                }



            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(selectMode) {
                    return false;
                }

                // The pressed item starts out selected; the whole list then redraws with
                // checkboxes before EVENT_SHOW_DELETE requests the delete UI.
                item.selected = true;

                selectMode = true;
                notifyDataSetChanged();

                org.greenrobot.eventbus.EventBus.getDefault().post(EventType.EVENT_SHOW_DELETE);
                return true;
            }
        });


        try {
            JSONObject json = new JSONObject(item.entity.getData());
            // Newlines become spaces so multi-line text reads as one line; a missing "text" key
            // shows as empty.
            holder.contentView.setText(json.optString("text").replaceAll("\n", " "));

            JSONArray pics = json.optJSONArray("pics");
            final List<String> imagesPathList = new ArrayList<>();

            // Each cover is center-cropped first and then passed through the small filter preset.
            RequestOptions options = new RequestOptions().transform(new CenterCrop(), ImageUtils.FilterPresets.presetSmall);

            // With three paths in "pics", the count shows "3" and the first path becomes the
            // cover; with none, the count shows "1" and "image" is both the cover and the only
            // path.
            if( pics != null && pics.length() > 0) {
                for(int i=0; i<pics.length(); i++) {
                    imagesPathList.add(pics.optString(i));
                }

                holder.countView.setText(pics.length()+"");
                Glide.with(context).load(pics.optString(0))
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(holder.coverView);
            } else {
                holder.countView.setText("1");
                Glide.with(context).load(json.optString("image"))
                        .apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(holder.coverView);
                imagesPathList.add(json.optString("image"));
            }

            // Opens the large-picture screen on this record's paths at index 0, with the no-delete
            // flag set to the string "true".
            holder.coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, LargePicActivity.class);
                    intent.putStringArrayListExtra("key_files_path", (ArrayList)imagesPathList);
                    intent.putExtra("key_index", 0);
                    intent.putExtra("key_no_delete", "true");
                    context.startActivity(intent);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            // A recycled holder would otherwise keep the previous record's text, count, cover and
            // cover click.
            holder.contentView.setText("");
            holder.countView.setText("");
            Glide.with(context).clear(holder.coverView);
            holder.coverView.setOnClickListener(null);
        }
    }


    public class RecordViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public ImageView coverView;
        public TextView dateView;
        public TextView countView;
        public ImageView checkBox;

        public RecordViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.imageView);
            contentView = view.findViewById(R.id.descTv);
            dateView = view.findViewById(R.id.timeTv);
            countView = view.findViewById(R.id.countTv);

            checkBox = view.findViewById(R.id.checkImgView);
        }

    }
}
