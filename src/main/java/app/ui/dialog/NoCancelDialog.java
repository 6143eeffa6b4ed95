/*
 * Shows the dialog_no_cancel layout and closes it when its confirm button is tapped, reporting
 * nothing to any caller.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mn.idphoto.R;

public class NoCancelDialog extends AlertDialog {

    public NoCancelDialog(Context context) {
        super(context, R.style.backgroundDim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_no_cancel);
        // Only outside touches are blocked; the dialog stays cancelable, so the back key still
        // closes it.
        setCanceledOnTouchOutside(false);

        findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoCancelDialog.this.dismiss();
            }
        });
    }
}
