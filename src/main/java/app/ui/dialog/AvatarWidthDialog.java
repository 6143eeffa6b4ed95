/*
 * Lets the user pick an avatar width from 80 to 120 dp in 41 rows in the shared
 * dialog_avatar_width layout. A tap passes the number, without its unit, to listener and closes
 * the dialog.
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

public class AvatarWidthDialog extends AlertDialog {

    /**
     * Optional. It receives the width as a decimal string such as "95"; when it is null, a tap
     * just closes the dialog.
     */
    public ResultCallback listener;

    public AvatarWidthDialog(Context context) {
        super(context, R.style.backgroundDim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_avatar_width);

        TextView dialogTitleView = findViewById(R.id.dialogTitleView);

        dialogTitleView.setText("头像宽度");

        LinearLayout widthLayout = findViewById(R.id.widthLayout);
        for (int i = 0; i < 41; i++) {
            // The offset of 80 maps i from 0 to 40 onto 80 to 120; for example, the fifth row (i =
            // 4) shows "84dp" and reports "84".
            final int width = 80 + i;
            // Inflated without a parent, so the LinearLayout gives each row default layout params
            // when it is added.
            View widthView = LayoutInflater.from(getContext()).inflate(R.layout.item_width,null);
            TextView widthValueView = widthView.findViewById(R.id.widthValueView);
            widthValueView.setText(width + "dp");

            widthLayout.addView(widthView);

            widthView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ResultCallback listener = AvatarWidthDialog.this.listener;
                    if (listener != null) {
                        listener.onResult("" + width);
                    }

                    // Closes after every tap, whether or not a listener is set.
                    AvatarWidthDialog.this.dismiss();
                }
            });
        }
    }
}
