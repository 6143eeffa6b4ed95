/*
 * Lets the user pick an avatar top margin from 0 to 40 dp in 41 rows built from item_width.
 * Tapping a row hands its number to listener as a string and closes the dialog. Apart from its
 * title, it matches the right-margin picker.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mn.idphoto.R;

import app.photo.callback.ResultCallback;

public class AvatarTopMarginDialog extends AlertDialog {

    /**
     * Optional. For example, the row labelled "7dp" delivers "7" to onResult.
     */
    public ResultCallback listener;

    public AvatarTopMarginDialog(Context context) {
        super(context, R.style.backgroundDim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_avatar_width);

        TextView dialogTitleView = findViewById(R.id.dialogTitleView);

        dialogTitleView.setText("头像上边距");

        LinearLayout widthLayout = findViewById(R.id.widthLayout);
        for (int i = 0; i < 41; i++) {
            // A per-iteration final copy, so each click listener reports its own row rather than
            // the loop variable.
            final int value = i;
            // With a null parent, the item root's layout_* attributes are dropped; the rows are
            // appended in ascending order.
            View widthView = LayoutInflater.from(getContext()).inflate(R.layout.item_width,null);
            TextView widthValueView = widthView.findViewById(R.id.widthValueView);
            widthValueView.setText(i + "dp");

            widthLayout.addView(widthView);

            widthView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResultCallback listener = AvatarTopMarginDialog.this.listener;
                    if (listener != null) {
                        listener.onResult("" + value);
                    }

                    // Dismissal follows the callback, so the listener runs while the dialog is
                    // still showing.
                    AvatarTopMarginDialog.this.dismiss();
                }
            });
        }
    }
}
