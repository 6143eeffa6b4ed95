/*
 * Shows a list of string keys as tappable rows, each labelled with the key's entry in
 * LanguageMap.languages, and reports the raw key of the tapped row to the listener before
 * dismissing. Items may be set before or after the dialog is shown: onCreate finds the container
 * and rebuilds the rows from whatever list was stored.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.idphoto.core.util.language.LanguageMap;

import com.mn.idphoto.R;

import java.util.ArrayList;

public class ItemListDialog extends AlertDialog {

    public interface ItemSelectListener {
        void onItemSelected(String item);
    }

    public LinearLayout container;
    public ArrayList<String> items = new ArrayList<>();
    public ItemSelectListener listener;

    public ItemListDialog(Context context) {
        super(context, R.style.Theme_Light_Selector);
    }

    /**
     * A null argument keeps the current list. Before onCreate the container is null, so the list
     * is only stored. An empty list leaves any existing rows in place.
     */
    public void setItems(ArrayList<String> items) {
        if (items != null) this.items = items;
        if (container != null && this.items.size() > 0) {
            container.removeAllViews();
            for (int i = 0; i < this.items.size(); i++) {
                View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_selector, null);
                container.addView(view);
                TextView text = view.findViewById(R.id.text);
                String item = this.items.get(i);
                // The row shows the mapped text, while the click handler below hands the listener
                // the key itself.
                text.setText(LanguageMap.languages.get(item));

                view.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemSelected(item);
                        }
                        ItemListDialog.this.dismiss();
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_item_list);
        container = findViewById(R.id.container);
        setItems(items);
    }
}
