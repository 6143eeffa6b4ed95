/*
 * Backs an AdapterView list of size table entries, with each row showing a label and its pixel and
 * millimetre dimensions. Tapping a row copies the entry's low, high and minSize values into static
 * fields on MakePhotoActivity, then opens SizeDetailActivity with the entry as an extra.
 */
package app.history2;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.activity.MakePhotoActivity;
import com.mn.idphoto.ui.activity.SizeDetailActivity;

import app.photo.SizeTable;

import java.util.ArrayList;

public class SizeListAdapter extends BaseAdapter {

    public ArrayList<SizeTable.Entry> sizes = new ArrayList<>();

    /**
     * A null list keeps the empty default; otherwise the caller's list is used directly.
     */
    public SizeListAdapter(ArrayList<SizeTable.Entry> list) {
        if (list != null) {
            sizes = list;
        }
    }

    @Override
    public int getCount() {
        return sizes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // A recycled row view is reused, and only its texts and click listener are replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_size_list, null);
        }

        final SizeTable.Entry entry = sizes.get(position);

        TextView nameTv = convertView.findViewById(R.id.nameView);
        TextView sizeTv = convertView.findViewById(R.id.sizeView);

        nameTv.setText(entry.label);
        // With low 300, high 400, minSize 20 and maxSize 30, the text reads "300x400px", then
        // spaces, then "20x30mm".
        sizeTv.setText(entry.low + "x" + entry.high + "px         " + entry.minSize + "x" + entry.maxSize + "mm");

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These static fields are set before the detail screen starts.
                MakePhotoActivity.photoWidth = entry.low;
                MakePhotoActivity.photoHeight = entry.high;
                MakePhotoActivity.photoSpec = entry.minSize;

                Intent intent = new Intent(parent.getContext(), SizeDetailActivity.class);
                intent.putExtra("key_id_size", entry);
                parent.getContext().startActivity(intent);
            }
        });

        return convertView;
    }
}
