/*
 * Shows a dialog listing 50 tappable rows labeled 1 to 50, each with a fixed Chinese suffix, and
 * reports the chosen number as a string through listener before closing. The rows are built once
 * in onCreate inside the layout's wrapper container, so listener can be set at any time before a
 * tap.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.photo.callback.ResultCallback;
import com.mn.idphoto.R;

public class FloorPickerDialog extends AlertDialog {
    /**
     * Optional; when null, a tap only closes the dialog.
     */
    public ResultCallback listener;

    public FloorPickerDialog(@NonNull Context context) {
        super(context, R.style.MyCustomDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_floor);
        LinearLayout wrapper = findViewById(R.id.wrapper);
        for (int floor = 0; floor < 50; ++floor) {
            // The loop index starts at 0, so index 0 becomes layer 1 and index 49 becomes 50.
            // layer is a final copy so the click listener below can capture it.
            final int layer = floor + 1;
            View rowView = LayoutInflater.from(getContext()).inflate(R.layout.item_text_center, null);
            TextView tvTopName = rowView.findViewById(R.id.top_name);
            tvTopName.setText(layer + "号楼");
            wrapper.addView(rowView);

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Delivers the number as text, for example "7" for the seventh row.
                        listener.onResult(layer + "");
                    }
                    dismiss();
                }
            });
        }
    }
}
