/*
 * Shows a loading view with an optional message that is not closed by touching outside it, and
 * handles the back key itself. message and hint must be set before the dialog is created; a
 * non-empty hint replaces the default toast text.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.TextView;

import app.photo.ImageUtils;
import com.mn.idphoto.R;

public class LoadingDialog extends AlertDialog {
    public String message = "";
    public boolean locked;
    public String hint = "";

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.MyCustomDialogStyle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);

        messageView = findViewById(R.id.message);
        // An empty message leaves the layout's default text in place.
        if (!"".equals(message)) {
            messageView.setText(message);
        }
    }

    /**
     * Assigned only in onCreate, so it is null until the dialog is first shown.
     */
    public TextView messageView;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When back is released and locked is false, the event is consumed and a toast is shown
        // instead. When locked is true, the default key handling applies.
        if (keyCode == KeyEvent.KEYCODE_BACK & !locked) {
            ImageUtils.showToast("".equals(hint) ? "正在解析，请稍等..." : hint);
            return true;
        }else {
            return super.onKeyUp(keyCode, event);
        }
    }

}
