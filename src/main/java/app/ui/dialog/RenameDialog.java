package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.activity.ImagesActivity$a$a;

public class RenameDialog extends Dialog {

    public String title;
    public RenameCallback callback;
    public EditText titleInput;

    public RenameDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_rename, null);
        TextView rightButton = contentView.findViewById(R.id.btn_confirm);
        TextView leftButton = contentView.findViewById(R.id.btn_cancel);
        titleInput = contentView.findViewById(R.id.title);
        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    String newTitle = titleInput.getText().toString();
                    // callback must be an ImagesActivity$a$a, otherwise this cast throws
                    // ClassCastException.
                    ImagesActivity$a$a renameCallback = (ImagesActivity$a$a) callback;
                    renameCallback.val$a.dismiss();
                    // Empty input leaves the existing title unchanged, but both dialogs are still
                    // closed.
                    if (!TextUtils.isEmpty(newTitle)) {
                        renameCallback.this$1.this$0.tvTitle.setText(newTitle);
                    }
                }
                dismiss();
            }
        });
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    ((ImagesActivity$a$a) callback).val$a.dismiss();
                }
                dismiss();
            }
        });
        // Prefills the input with the current title.
        titleInput.setText(title);
        setContentView(contentView);
    }

    /**
     * This interface has no methods. The dialog reaches the concrete type through casts.
     */
    public interface RenameCallback {}
}
