/*
 * Lists memo records in a RecyclerView and lets the user either open or select them. Each row
 * shows the record's dateline as year-month-day and the "memo" text from the record's JSON data. A
 * long press turns on selectMode for the whole adapter and posts EVENT_SHOW_DELETE on the default
 * EventBus. While selectMode is on, taps toggle each item's selected flag instead of opening
 * MemoActivity. Selection state lives on the CalendarItem objects themselves, and every change
 * redraws all rows with notifyDataSetChanged.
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
import com.mn.idphoto.model.EventType;
import com.mn.idphoto.ui.activity.MemoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this with the caller's list rather than copying it, so the caller
     * and the adapter share one list.
     */
    public List<CalendarItem> items = new ArrayList<>();

    public Context context;
    public boolean selectMode = false;
    public boolean allSelected = false;

    /**
     * A null list keeps the empty default, so getItemCount returns 0 rather than failing.
     */
    public MemoAdapter(Context context, List<CalendarItem> list) {
        this.context = context;
        if( list != null) {
            items = list;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_memo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        MemoViewHolder holder = (MemoViewHolder) viewHolder;

        final CalendarItem item = items.get(position);
        // Splits the packed dateline arithmetically, with no zero padding: 1020304 / 10000 gives
        // 102, then 304 / 100 gives 3, then 4, shown as "102-3-4".
        holder.dateView.setText((item.entity.getDateline()/10000) + "-" + ((item.entity.getDateline() % 10000) / 100) + "-"
                + (item.entity.getDateline() % 100));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In select mode a tap flips only this item's flag; the full redraw then updates
                // its checkbox icon.
                if(selectMode) {
                    if(item.selected) {
                        item.selected = false;
                    } else {
                        item.selected = true;
                    }

                    notifyDataSetChanged();

                } else {
                    Intent intent = new Intent(context, MemoActivity.class);
                    intent.putExtra("key_entity", item.entity);
                    context.startActivity(intent);
                }



            }
        });

        // Visibility and icon are set on every bind because holders are reused across rows.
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

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // During selection the long press is left unconsumed and changes nothing here.
                if(selectMode) {
                    return false;
                }

                item.selected = true;

                selectMode = true;
                notifyDataSetChanged();

                org.greenrobot.eventbus.EventBus.getDefault().post(EventType.EVENT_SHOW_DELETE);
                return true;
            }
        });

        try {
            JSONObject json = new JSONObject(item.entity.getData());
            // optString yields an empty string when "memo" is absent; all newlines and spaces are
            // removed, so "a b\nc" shows as "abc".
            holder.contentView.setText(json.optString("memo").replaceAll("\n", "").replaceAll(" ", ""));
        } catch (JSONException e) {
            e.printStackTrace();
            holder.contentView.setText("");
        }
    }

    public class MemoViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public TextView dateView;
        public ImageView checkBox;

        public MemoViewHolder(View view) {

            super(view);

            contentView = view.findViewById(R.id.descTv);
            dateView = view.findViewById(R.id.timeTv);

            checkBox = itemView.findViewById(R.id.checkImgView);
        }

    }
}
