/*
 * Translates text between two language codes held in fromLang and toLang. initListeners restores
 * the saved pair and wires one shared ItemListDialog for both pickers, with selectingFrom telling
 * which side a pick fills. It also sets up the swap, copy, back and start buttons. translate
 * copies the text when both codes match; otherwise it runs TranslateOnSubscribe on an io thread
 * and passes its output to TranslateResultAction on the main thread. The album button opens
 * ScanTranslateActivity, and onActivityResult then runs OCR on the image, fills etContent and
 * calls translate. LanguageMap.names maps codes to display names, and LanguageMap.targets gives
 * the target list for each source.
 */
package com.mn.idphoto.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.photo.ImageUtils;
import app.photo.OcrHelper;
import app.ui.dialog.ItemListDialog;
import app.ui.dialog.LoadingDialog;
import app.history.TranslateOnSubscribe;
import app.history.TranslateResultAction;
import app.idphoto.core.util.language.LanguageMap;

import app.idphoto.util.AiDataUtil;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.model.AiDataParser;
import com.mn.idphoto.ui.activity.scan.ScanTranslateActivity;
import com.mn.idphoto.ui.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TranslateActivity extends BaseActivity {
    @BindView(R.id.etTranslate)
    public EditText etTranslate;
    @BindView(R.id.etContent)
    public EditText etContent;
    @BindView(R.id.tvFromTranslate)
    public TextView tvFromTranslate;
    @BindView(R.id.tvToTranslate)
    public TextView tvToTranslate;
    @BindView(R.id.ivBack)
    public ImageView ivBack;
    @BindView(R.id.tvTranslateStart)
    public TextView tvTranslateStart;
    /**
     * Language codes, starting as zh to en and replaced by saved prefs or dialog picks.
     */
    public String fromLang = "zh";
    public String toLang = "en";
    public ItemListDialog languageDialog;
    /**
     * True when the dialog was opened from the source label and false when opened from the target
     * label. onItemSelected reads it to decide which side to update.
     */
    public boolean selectingFrom;
    /**
     * Created in initListeners and read by translate, so translate must not run before
     * initListeners.
     */
    public LoadingDialog loadingDialog;

    @Override
    public void initListeners() {
        loadingDialog = new LoadingDialog(this);
        // A saved code replaces the default unless its name lookup returns an empty string.
        if (!ImageUtils.getStringPref("translate_from", "").equals("")) {
            String lang = ImageUtils.getStringPref("translate_from", "");
            String fromLangName = getLanguageName(lang);
            if(!"".equals(fromLangName)) {
                fromLang = lang;
                tvFromTranslate.setText(fromLangName);
            }
        }
        if (!ImageUtils.getStringPref("translate_to", "").equals("")) {
            String lang = ImageUtils.getStringPref("translate_to", "");
            String toLangName = getLanguageName(lang);
            if(!"".equals(toLangName)) {
                toLang = lang;
                tvToTranslate.setText(toLangName);
            }
        }
        languageDialog = new ItemListDialog(this);
        languageDialog.listener = new ItemListDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(String id) {
                // Picking a source also resets the target to the first entry of
                // LanguageMap.targets for that source and saves both codes. This keeps the pair
                // within the target list. For example, if a source's targets begin with "en",
                // picking it sets toLang to "en". Picking a target saves only translate_to.
                String name = getLanguageName(id);
                if (selectingFrom) {
                    fromLang = id;
                    ImageUtils.putStringPref("translate_from", id);
                    tvFromTranslate.setText(name);
                    toLang = LanguageMap.targets.get(id).get(0);
                    tvToTranslate.setText(LanguageMap.names.get(toLang));
                    ImageUtils.putStringPref("translate_to", toLang);
                } else {
                    ImageUtils.putStringPref("translate_to", id);
                    toLang = id;
                    tvToTranslate.setText(name);
                }
            }
        };

        findViewById(R.id.ivTranslateAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TranslateActivity.this, ScanTranslateActivity.class);
                // outputFilePath is built from ImageUtils.getPicFile, the same way
                // onActivityResult builds the path it passes to OCR. Request code 12 matches the
                // type_select extra.
                intent.putExtra("outputFilePath", ImageUtils.getPicFile(TranslateActivity.this).getAbsolutePath());
                intent.putExtra("contentType", "general");
                intent.putExtra("type_select", 12);
                startActivityForResult(intent, 12);
            }
        });

        findViewById(R.id.ivTranslateReverse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the two codes through a temporary variable and relabels both sides. The
                // swap is not written to prefs.
                String tempLangId = fromLang;

                fromLang = toLang;

                setLanguageText(fromLang, tvFromTranslate);

                toLang = tempLangId;
                setLanguageText(toLang, tvToTranslate);
            }
        });

        findViewById(R.id.ivTransCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the source text; the ivTransCopy1 handler below copies the translation
                // instead.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", etContent.getText().toString());
                cmb.setPrimaryClip(mClipData); //将ClipData内容放到系统剪贴板里。
                ImageUtils.showToast("复制成功");
            }
        });

        findViewById(R.id.ivTransCopy1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", etTranslate.getText().toString());
                cmb.setPrimaryClip(mClipData); //将ClipData内容放到系统剪贴板里。
                ImageUtils.showToast("复制成功");
            }
        });

        tvToTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectingFrom = false;
                // Target choices are limited to LanguageMap.targets for the current source.
                languageDialog.setItems(LanguageMap.targets.get(fromLang));
                languageDialog.show();
            }
        });

        tvFromTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectingFrom = true;
                // The source list offers every language LanguageMap knows.
                languageDialog.setItems(new ArrayList<>(LanguageMap.names.keySet()));
                languageDialog.show();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        new LoadingDialog(this);
        tvTranslateStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translate(TranslateActivity.this);
            }
        });

    }

    public final String getLanguageName(String id) {
        return LanguageMap.names.get(id);
    }

    public final void setLanguageText(String lang, TextView view) {
        view.setText(getLanguageName(lang));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        if (getIntent().hasExtra("key_content")) {
            etContent.setText(getIntent().getStringExtra("key_content"));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate;
    }

    @Override
    public void loadData() {

    }

    /**
     * Checks run in this order. If the codes are equal, the input is copied unchanged, even when
     * empty, and no request is made. Otherwise, input that is blank after trimming shows a prompt.
     * Otherwise the shared loadingDialog is shown (the isShowing check avoids showing it twice)
     * and the request is started. The method is static and takes the activity so that the OCR
     * callback can call it too.
     */
    public static void translate(TranslateActivity activity) {
        if (TextUtils.equals(activity.fromLang, activity.toLang)) {
            activity.etTranslate.setText(activity.etContent.getText().toString());
            ImageUtils.showToast("翻译完成");
        } else if (activity.etContent.getText().toString().trim().equals("")) {
            ImageUtils.showToast("请输入待翻译内容");
        } else {
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
            Observable.create(new TranslateOnSubscribe(activity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TranslateResultAction(activity));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilt with the application instance instead of the activity.
        String rawOutputFilePath = ImageUtils.getPicFile(CustomApplication.getInstance()).getAbsolutePath();

        // The network check runs before the result code is examined, so any returning result while
        // offline only shows this toast.
        if (AiDataUtil.isNetworkError(this) || !AiDataUtil.isNetworkConnected(this)) {
            ImageUtils.showToast("网络好像断掉了，请检查～");
            return;
        }

        // Only result code 3001 reads the translate_from and translate_to extras and starts OCR;
        // any other code does nothing further.
        if(resultCode == 3001) {
            // This local dialog is separate from the loadingDialog field that translate shows, and
            // it is dismissed right after translate is called.
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            fromLang = data.getStringExtra("translate_from");
            toLang = data.getStringExtra("translate_to");

            setLanguageText(fromLang, tvFromTranslate);
            setLanguageText(toLang, tvToTranslate);

            loadingDialog.show();
            // Blank or unparsable JSON leaves content as "". translate then shows the enter-text
            // prompt, unless both codes match. The view updates are posted with runOnUiThread.
            OcrHelper.recognizeImage(this, rawOutputFilePath, new OcrHelper.OcrCallback() {
                @Override
                public void onResult(String jsonStr) {
                    String resultText = "";
                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            resultText = AiDataParser.parseDefault(jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    final String content = resultText;

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            etContent.setText(content);

                            TranslateActivity.translate(TranslateActivity.this);
                            loadingDialog.dismiss();
                        }
                    });
                }
            });

        }
    }

}
