/*
 * A three-button picker that reports an export format as the string "pdf", "doc" or "txt" through
 * ItemListDialog.ItemSelectListener and then closes. It performs no export itself; the receiver
 * decides what each string means.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mn.idphoto.R;

public class FileTypeDialog extends AlertDialog {


    /**
     * Uses ItemListDialog's listener type. Here onItemSelected only ever receives one of the three
     * strings, and a null listener makes every button just close the dialog.
     */
    public ItemListDialog.ItemSelectListener listener;

    public FileTypeDialog(Context context) {
        super(context, R.style.backgroundDim);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_file_type);

        findViewById(R.id.exportPdfButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemListDialog.ItemSelectListener listener = FileTypeDialog.this.listener;
                if (listener != null) {
                    // The callback runs before dismiss, so the dialog is still showing while the
                    // receiver reacts.
                    listener.onItemSelected("pdf");
                }
                FileTypeDialog.this.dismiss();
            }
        });

        findViewById(R.id.exportWordButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemListDialog.ItemSelectListener listener = FileTypeDialog.this.listener;
                if (listener != null) {
                    // The Word button reports "doc".
                    listener.onItemSelected("doc");
                }
                FileTypeDialog.this.dismiss();
            }
        });

        findViewById(R.id.exportTxtButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ItemListDialog.ItemSelectListener listener = FileTypeDialog.this.listener;
                if (listener != null) {
                    // The plain-text button reports "txt"; no button reports anything else.
                    listener.onItemSelected("txt");
                }
                FileTypeDialog.this.dismiss();
            }
        });
    }
}
