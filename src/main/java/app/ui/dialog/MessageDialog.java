/*
 * A confirm-or-cancel prompt that shows the message given to its constructor. onCreate inflates
 * dialog_message_tips by hand and wires its two buttons to MessageDialogListener. It then clears
 * the window background, sizes the window from CustomApplication.shortSide, and only after that
 * installs the view. The default AlertDialog theme is used, since no style is passed.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.photo.ImageUtils;
import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;

public class MessageDialog extends AlertDialog {

    public TextView confirmButton;
    /**
     * Assigned in onCreate, so it stays null until the dialog is first shown.
     */
    public TextView messageView;

    public MessageDialogListener listener;

    /**
     * Read only in onCreate; changing it after the dialog is first shown does not update the text.
     */
    public String message;

    public MessageDialog(Context context, String message) {
        super(context);

        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message_tips,null);

        confirmButton = dialogView.findViewById(R.id.confirmButton);
        messageView = dialogView.findViewById(R.id.messageView);

        // Both buttons are looked up on dialogView, because the dialog's own findViewById finds
        // nothing before setContentView runs further down.
        dialogView.findViewById(R.id.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialogListener listener = MessageDialog.this.listener;
                if (listener != null) {
                    listener.onConfirm();
                }
                MessageDialog.this.dismiss();
            }
        });

        dialogView.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageDialogListener listener = MessageDialog.this.listener;
                if (listener != null) {
                    listener.onCancel();
                }
                MessageDialog.this.dismiss();
            }
        });


        // A null background removes the theme's window frame, so only the layout's own background
        // is drawn.
        getWindow().setBackgroundDrawable(null);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For example, if shortSide is 1080 and dpToPx(60) returns 180, the dialog is 900 pixels
        // wide and as tall as its content.
        layoutParams.width = CustomApplication.shortSide - ImageUtils.dpToPx(60.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        messageView.setText(message);
        setContentView(dialogView);

    }

    /**
     * Only the buttons call these methods; cancelling with the back key calls neither.
     */
    public interface MessageDialogListener {
        void onConfirm();
        void onCancel();
    }
}
