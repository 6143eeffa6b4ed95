/*
 * Adds a language bar to the inherited camera screen for choosing the source and target languages
 * of a translation. Both language labels open one shared dialog, and pickingSource, set by
 * whichever label was tapped, decides whether the choice updates the inherited translateFrom or
 * translateTo. The swap button exchanges the two values and relabels both sides. Labels always
 * show the LanguageMap.languages entry for the stored value.
 */
package com.mn.idphoto.ui.activity.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.idphoto.core.util.language.LanguageMap;
import app.ui.dialog.ItemListDialog;
import app.ui.dialog.LanguageDialog;

import com.mn.idphoto.R;
import com.mn.idphoto.lib.camera.CameraActivity;

public class ScanTranslateActivity extends CameraActivity {

    public LinearLayout languageBar;
    public TextView leftLangText;
    public TextView rightLangText;
    public FrameLayout swapView;

    public LanguageDialog languageDialog;
    public boolean pickingSource; // true => picking source, false => picking target

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        languageBar = (LinearLayout) findViewById(R.id.language_bar);
        leftLangText = (TextView) findViewById(R.id.left_language_text);
        rightLangText = (TextView) findViewById(R.id.right_language_text);
        swapView = (FrameLayout) findViewById(R.id.language_swap_button);
        languageBar.setVisibility(View.VISIBLE);
        leftLangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingSource = true;
                // languageDialog is assigned further down in onCreate, so it is set before any
                // click can arrive.
                languageDialog.show();
            }
        });
        rightLangText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickingSource = false;
                languageDialog.show();
            }
        });
        swapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps through oldFrom, refreshing each label from LanguageMap right after its
                // value changes.
                String oldFrom = translateFrom;
                translateFrom = translateTo;
                leftLangText.setText(LanguageMap.languages.get(translateFrom));
                translateTo = oldFrom;
                rightLangText.setText(LanguageMap.languages.get(translateTo));
            }
        });

        languageDialog = new LanguageDialog(this);
        languageDialog.listener = new ItemListDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(String language) {
                // The dialog's value is the key into LanguageMap.languages and is stored as-is in
                // translateFrom or translateTo.
                String langText = LanguageMap.languages.get(language);
                if (pickingSource) {
                    translateFrom = language;
                    leftLangText.setText(langText);
                } else {
                    translateTo = language;
                    rightLangText.setText(langText);
                }
            }
        };
    }
}
