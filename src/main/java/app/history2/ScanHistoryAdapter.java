/*
 * Lists image scan history records in a RecyclerView, with the same select-and-delete flow as the
 * photo record list. Each row shows the record's dateline, plus a name, description and cover
 * image taken from the JSON stored in its data. Empty data hides the cover, and unparsable data
 * leaves the raw string as the text. A long press turns on selectMode and posts EVENT_SHOW_DELETE;
 * after that, taps toggle the selected flag on the shared CalendarItem objects instead of opening
 * ImageScanResultActivity. deleteSelected removes each selected record's image files and database
 * row, then drops those items and posts EVENT_CANCEL.
 */
package app.history2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.model.EventType;
import com.mn.idphoto.ui.activity.ImageScanResultActivity;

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

public class ScanHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Shared with the caller once the constructor assigns its list; null leaves this empty default
     * in place.
     */
    public List<CalendarItem> items = new ArrayList<>();

    public Context context;
    public boolean selectMode = false;
    public boolean allSelected = false;

    public ScanHistoryAdapter(Context context, List<CalendarItem> list) {
        this.context = context;
        if( list != null) {
            items = list;
        }
    }

    /**
     * Turns selection off, clears every flag and redraws; allSelected is not reset.
     */
    public void clearSelection() {
        selectMode = false;

        for(CalendarItem item:items) {
            item.selected = false;
        }

        notifyDataSetChanged();
    }

    public void deleteSelected() {
        List<CalendarItem> selectedItems = new ArrayList<>();
        for (CalendarItem item : items) {
            if (item.selected) {
                selectedItems.add(item);
            }
        }

        // An empty selection only shows a toast and keeps select mode on.
        if(selectedItems.size() ==0) {
            ImageUtils.showToast("请选择删除记录～");
        } else {
            for (CalendarItem item : selectedItems) {
                try {
                    // A non-empty "pics" array lists the files to remove; otherwise the single
                    // "image" path is removed. If the data is not JSON, no file is touched, yet
                    // the database row is still deleted.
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

            // Items leave the shared list only after their files and database rows have been
            // handled.
            items.removeAll(selectedItems);
            notifyDataSetChanged();
            ImageUtils.showToast("删除成功");

            selectMode = false;
            org.greenrobot.eventbus.EventBus.getDefault().post(EventType.EVENT_CANCEL);
        }

    }

    /**
     * Selects all items when allSelected was false and unselects all when it was true, without
     * changing selectMode.
     */
    public void toggleSelectAll() {
        if (this.allSelected) {
            this.allSelected = false;
            for(CalendarItem item : items) {
                item.selected = false;
            }
        } else {
            this.allSelected = true;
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
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_scan_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;

        final CalendarItem item = items.get(position);
        // Raw data is shown first. It stays only when data is empty or not valid JSON; otherwise
        // "desc" replaces it. The name is cleared likewise, so a recycled holder keeps no old name.
        holder.contentView.setText(item.entity.getData());
        holder.nameView.setText("");

        // Packed dateline split: 1020304 shows as "102-3-4", and the parts are not zero-padded.
        holder.dateView.setText((item.entity.getDateline()/10000) + "-" + ((item.entity.getDateline() % 10000) / 100) + "-"
                + (item.entity.getDateline() % 100));

        // Reset on every bind because holders are reused.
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

                // A tap toggles selection while selectMode is on; otherwise the record opens in
                // ImageScanResultActivity.
                if(selectMode) {
                    if(item.selected) {
                        item.selected = false;
                    } else {
                        item.selected = true;
                    }

                    notifyDataSetChanged();

                } else {
                    Intent intent = new Intent(context, ImageScanResultActivity.class);
                    intent.putExtra("key_entity", item.entity);
                    context.startActivity(intent);
                }

            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Ignored during selection, and the press is left unconsumed.
                if(selectMode) {
                    return false;
                }

                // Selects the pressed item, switches every row into select mode, and asks for the
                // delete UI through EVENT_SHOW_DELETE.
                item.selected = true;

                selectMode = true;
                notifyDataSetChanged();

                org.greenrobot.eventbus.EventBus.getDefault().post(EventType.EVENT_SHOW_DELETE);
                return true;
            }
        });

        String data = item.entity.getData();
        // Empty or null data hides the cover and leaves the empty text set above.
        if( TextUtils.isEmpty(data)) {
            holder.coverView.setVisibility(View.GONE);
        } else {
            holder.coverView.setVisibility(View.VISIBLE);

            try {
                JSONObject json = new JSONObject(data);
                // Missing "desc" or "name" keys show as empty strings, replacing the raw data
                // shown earlier.
                holder.contentView.setText(json.optString("desc"));
                holder.nameView.setText(json.optString("name"));

                // The cover is center-cropped, then filtered with the small preset, and drawn with
                // a cross-fade.
                RequestOptions options = new RequestOptions().transform(new CenterCrop(), ImageUtils.FilterPresets.presetSmall);

                Glide.with(context).load(json.optString("image"))
                        .transition(DrawableTransitionOptions.withCrossFade()).apply(options).into(holder.coverView);
            } catch (JSONException e) {
                // Non-JSON data hides the cover; the text keeps the raw data and the name stays
                // empty.
                e.printStackTrace();
                holder.coverView.setVisibility(View.GONE);
            }
        }
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public ImageView coverView;
        public TextView dateView;
        public TextView nameView;
        public ImageView checkBox;

        public HistoryViewHolder(View view) {

            super(view);
            nameView = view.findViewById(R.id.nameTv);
            coverView = view.findViewById(R.id.imageView);
            contentView = view.findViewById(R.id.descTv);
            dateView = view.findViewById(R.id.timeTv);

            checkBox = itemView.findViewById(R.id.checkImgView);
        }

    }
}
