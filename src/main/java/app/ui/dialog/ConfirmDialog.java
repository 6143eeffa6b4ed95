/*
 * A two-button confirmation dialog on the dialog_confirm layout. It hides the ok and ok1 views,
 * wires cancelButton and okButton to the matching ConfirmListener method, and closes after either
 * button is tapped. The default Dialog theme is used, since no style is passed.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.mn.idphoto.R;

public class ConfirmDialog extends Dialog {

    /**
     * Optional. Only the two buttons call it; cancelling with the back key calls neither method.
     */
    public ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        // dialog_confirm also holds MessageConfirmDialog's buttons.
        findViewById(R.id.ok).setVisibility(View.GONE);
        findViewById(R.id.ok1).setVisibility(View.GONE);

        findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the dialog is still showing while the
                // listener reacts.
                ConfirmListener listener = ConfirmDialog.this.listener;
                if (listener != null) {
                    listener.onCancel();
                }
                ConfirmDialog.this.dismiss();
            }
        });

        findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmListener listener = ConfirmDialog.this.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                ConfirmDialog.this.dismiss();
            }
        });
    }

    /**
     * Each button tap calls exactly one of these methods.
     */
    public interface ConfirmListener {
        void onConfirm();
        void onCancel();
    }
}
