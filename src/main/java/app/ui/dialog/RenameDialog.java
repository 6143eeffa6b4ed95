/*
 * Edits a title in a text field prefilled with the value given to the constructor, and reports the
 * result through callback. Confirming with non-empty text calls renamed; confirming with empty
 * text, or pressing cancel, calls inputCancelled. Both buttons close the dialog even when callback
 * is null.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.mn.idphoto.R;

public class RenameDialog extends Dialog {

    public String title;
    public RenameCallback callback;
    /**
     * Created in onCreate, so it is null until the dialog is shown.
     */
    public EditText titleInput;

    public RenameDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rename, null);
        titleInput = contentView.findViewById(R.id.title);
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The text is passed as typed, without trimming, so a title made only of
                    // spaces counts as non-empty.
                    String newTitle = titleInput.getText().toString();
                    // Empty input leaves the existing title unchanged, but the dialog is still
                    // closed.
                    if (!TextUtils.isEmpty(newTitle)) {
                        callback.renamed(newTitle);
                    } else {
                        callback.inputCancelled();
                    }
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.inputCancelled();
                }
                dismiss();
            }
        });
        // Prefills the field with the title passed to the constructor.
        titleInput.setText(title);
        setContentView(contentView);
    }

    /**
     * renamed receives the new text; inputCancelled covers both an explicit cancel and an empty
     * confirm.
     */
    public interface RenameCallback {
        void renamed(String input);

        void inputCancelled();
    }
}
