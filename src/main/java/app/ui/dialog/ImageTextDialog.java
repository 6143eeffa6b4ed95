/*
 * Shows an image loaded from the app's picture file, together with HTML-formatted text and one
 * confirm button. Callers set content, and optionally buttonText and confirmListener, before the
 * dialog is first shown, because onCreate reads them once when it builds the view.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.photo.ImageUtils;
import com.mn.idphoto.R;

public class ImageTextDialog extends AlertDialog {
    public ImageView photo;
    public TextView contentView;
    public TextView confirmButton;
    public OnConfirmListener confirmListener;
    public String content;
    public String buttonText;

    public ImageTextDialog(@NonNull Context context) {
        super(context, R.style.MyCustomDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This local contentView shadows the TextView field of the same name, so the field is
        // assigned through this. below.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_image_text, null);
        photo = contentView.findViewById(R.id.photo);
        this.contentView = contentView.findViewById(R.id.content);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, so the listener runs after the dialog has started closing.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onClick();
                }
            }
        });

        // The image is decoded synchronously on the UI thread each time the dialog is created.
        photo.setImageBitmap(ImageUtils.decodeFile(ImageUtils.getPicFile(getContext()).getAbsolutePath()));
        this.contentView.setText(Html.fromHtml(content));
        // An empty or null buttonText keeps the label from the layout.
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
        setContentView(contentView);
    }

    public interface OnConfirmListener {
        void onClick();
    }
}
