/*
 * Lists the paper sizes held in PAPER_SIZES as tappable rows, reports the chosen size's key
 * through listener, then closes. The map's values are the labels shown, and its keys are what the
 * callback receives.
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

import java.util.HashMap;

public class PaperSizeDialog extends AlertDialog {
    /**
     * Shared, mutable static map, so any entry added before onCreate runs gets its own row. Each
     * key is the short name and each value the label shown; for example, "A5" shows
     * "A5,148mmx210mm".
     */
    public static final HashMap<String, String> PAPER_SIZES = new HashMap<>();

    static {
        PAPER_SIZES.put("A4", "A4,210mmx297mm");
        PAPER_SIZES.put("A5", "A5,148mmx210mm");
        PAPER_SIZES.put("A6", "A6,105mmx148mm");
        PAPER_SIZES.put("A7", "A7,74mmx105mm");
    }

    public ResultCallback listener;

    public PaperSizeDialog(@NonNull Context context) {
        super(context, R.style.MyCustomDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_paper_size);
        LinearLayout wrapper = findViewById(R.id.wrapper);
        // HashMap iteration order is not insertion order, so the rows may not appear as A4, A5,
        // A6, A7.
        for (final String key : PAPER_SIZES.keySet()) {
            View rowView = LayoutInflater.from(getContext()).inflate(R.layout.item_text_center, null);
            TextView tvTopName = rowView.findViewById(R.id.top_name);
            tvTopName.setText(PAPER_SIZES.get(key));
            wrapper.addView(rowView);

            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Passes the key, for example "A4", not the displayed label.
                        listener.onResult(key);
                    }
                    dismiss();
                }
            });
        }
    }
}
