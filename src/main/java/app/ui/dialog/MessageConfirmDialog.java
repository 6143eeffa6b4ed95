/*
 * Shows a single message with a confirm and a cancel button, calling the matching ConfirmListener
 * method and then dismissing. The message is fixed by the constructor and read only in onCreate.
 * This dialog uses the default dialog theme rather than the selector style.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mn.idphoto.R;

public class MessageConfirmDialog extends AlertDialog {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * These stay null until onCreate has run, since they come from the inflated layout.
     */
    public TextView confirmButton, cancelButton, messageView;
    public ConfirmListener listener;
    public String message;

    public MessageConfirmDialog(Context context, String msg) {
        super(context);
        message = msg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated by hand and installed with setContentView only at the end, so
        // views are found through this root rather than through the dialog.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_confirm, null);
        confirmButton = view.findViewById(R.id.ok);
        cancelButton = view.findViewById(R.id.ok1);
        messageView = view.findViewById(R.id.info);
        // dialog_confirm also holds ConfirmDialog's buttons.
        view.findViewById(R.id.cancelButton).setVisibility(View.GONE);
        view.findViewById(R.id.okButton).setVisibility(View.GONE);

        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(listener!=null) listener.onConfirm();
                MessageConfirmDialog.this.dismiss();
            }
        });
        view.findViewById(R.id.ok1).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // In this class onCancel is called only from this button; closing the dialog any
                // other way does not reach the listener here.
                if(listener!=null) listener.onCancel();
                MessageConfirmDialog.this.dismiss();
            }
        });

        messageView.setText(message);
        setContentView(view);
    }

}
