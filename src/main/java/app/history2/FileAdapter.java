/*
 * Lists files in a RecyclerView, with each row showing the name, modification time, size, parent
 * directory and a type label. Separate listener classes handle clicks, long clicks and sharing;
 * they read and change this adapter's public deleteMode flag and each FileItem's selected flag,
 * then call notifyDataSetChanged. A long press enters delete mode. In that mode the share icon is
 * hidden, the check icon shows and clicks toggle selection.
 */
package app.history2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mn.idphoto.R;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FileAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The constructor stores the caller's list as is; it must not be null, since getItemCount
     * calls size on it.
     */
    public ArrayList<FileItem> items = new ArrayList<>();

    public boolean deleteMode = false;
    public boolean selectAll = false;

    public FileAdapter(Context context, ArrayList<FileItem> list) {
        this.items = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileViewHolder vh = (FileViewHolder) holder;
        final FileItem item = this.items.get(position);
        final File file = item.file;
        vh.nameView.setText(file.getName());
        // Uses the device's default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm");

        final String time = df.format(new Date(file.lastModified()));
        long length = file.length();

        // "#.00" always prints two decimals but makes the integer part optional, so 1536 bytes
        // gives 1536/1024 = 1.5, shown as 1.50KB, and 0 bytes gives .00B.
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Thresholds are powers of 1024: 1024, 1048576 = 1024² and 1073741824 = 1024³; each branch
        // divides by the unit of its range.
        if (length < 1024) {
            fileSizeString = decimalFormat.format((double) length) + "B";
        } else if (length < 1048576) {
            fileSizeString = decimalFormat.format((double) length / 1024) + "KB";
        } else if (length < 1073741824) {
            fileSizeString = decimalFormat.format((double) length / 1048576) + "MB";
        } else {
            fileSizeString = decimalFormat.format((double) length / 1073741824) + "GB";
        }

        vh.infoView.setText(time + "    " + fileSizeString);

        // Checks only the end of the name, without a dot, in the same order as the open and share
        // listeners.
        if (file.getName().endsWith("txt")) {
            vh.typeView.setText("txt");
        } else if (file.getName().endsWith("pdf")) {
            vh.typeView.setText("pdf");
        } else if (file.getName().endsWith("doc")) {
            vh.typeView.setText("doc");
        }
        // Both branches set both icons' visibility, so a recycled holder always matches the
        // current mode.
        if (deleteMode) {
            //显示选中或未选择
            vh.shareView.setVisibility(View.GONE);
            vh.checkView.setVisibility(View.VISIBLE);
            if (item.selected) {
                vh.checkView.setImageResource(R.drawable.icon_select2);
            }else {
                vh.checkView.setImageResource(R.drawable.icon_unselect);
            }
        } else {
            vh.shareView.setVisibility(View.VISIBLE);
            vh.checkView.setVisibility(View.GONE);
        }

        vh.parentView.setText(file.getParent());
        // New listeners are created on each bind with the current item and file, so a recycled
        // holder never acts on an earlier row.
        vh.shareView.setOnClickListener(new ShareFileClickListener(this,file));
        vh.itemView.setOnClickListener(new OpenFileClickListener(this,item,file));
        vh.itemView.setOnLongClickListener(new FileLongClickListener(this,item));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new FileViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history2_file, viewGroup, false));
    }

    public class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, infoView;
        public TextView parentView;
        public ImageView shareView;
        public ImageView checkView;
        public TextView typeView;
        public FileViewHolder(@NonNull View itemView) {
            super(itemView);
            this.parentView = itemView.findViewById(R.id.textview_parent);
            this.shareView = itemView.findViewById(R.id.imageview_share);
            this.nameView = itemView.findViewById(R.id.textview_name);
            //显示修改时间和文件大小
            this.infoView = itemView.findViewById(R.id.textview_date);
            // Visible by default; onBindViewHolder sets it again on every bind according to
            // deleteMode.
            this.shareView.setVisibility(View.VISIBLE);
            this.typeView = itemView.findViewById(R.id.textview_type);
            this.checkView = itemView.findViewById(R.id.imageview_check);
        }
    }


}
