/*
 * Lists twenty rows labelled with unit numbers 1 to 20. On a tap it passes that number as a
 * decimal string to the ResultCallback before dismissing. Rows are built in onCreate, so the
 * listener can be assigned any time before a tap.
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

public class UnitDialog extends AlertDialog {
    public ResultCallback listener;

    public UnitDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_Selector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_unit);
        LinearLayout items = findViewById(R.id.items);
        for (int i = 0; i < 20; i++) {
            View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_unit, null);
            TextView label = view.findViewById(R.id.label);
            // A final copy of i + 1 for the click handler, so the first row reports "1" and the
            // last reports "20".
            final int unit = i + 1;
            label.setText(unit + "单元");
            items.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onResult(unit + "");
                    }
                    UnitDialog.this.dismiss();
                }
            });
        }
    }
}
