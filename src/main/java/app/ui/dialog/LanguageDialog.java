/*
 * Presents four fixed language buttons in a plain Dialog and reports the chosen code through the
 * same listener type that ItemListDialog uses, so one ItemSelectListener can serve either dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mn.idphoto.R;

public class LanguageDialog extends Dialog {

    /**
     * Read at tap time, so it can be assigned any time before the user taps a button.
     */
    public ItemListDialog.ItemSelectListener listener;

    public LanguageDialog(Context context) {
        super(context, R.style.Theme_Light_Selector);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide all four button ids, each of which is looked up once below.
        setContentView(R.layout.dialog_select_language);

        // Each button reports its code ("zh", "jp", "en" or "kor", the keys of LanguageMap and the
        // translators) and then closes. Without a listener, a tap only closes the
        // dialog.
        findViewById(R.id.btn_zh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before dismiss, while the dialog is still showing.
                    listener.onItemSelected("zh");
                }
                LanguageDialog.this.dismiss();
            }
        });

        findViewById(R.id.btn_jp).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected("jp");
                }
                LanguageDialog.this.dismiss();
            }
        });

        findViewById(R.id.btn_en).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected("en");
                }
                LanguageDialog.this.dismiss();
            }
        });

        // The button id ends in kr but the reported code is "kor", so code handling the result
        // must match "kor".
        findViewById(R.id.btn_kr).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemSelected("kor");
                }
                LanguageDialog.this.dismiss();
            }
        });
    }
}
