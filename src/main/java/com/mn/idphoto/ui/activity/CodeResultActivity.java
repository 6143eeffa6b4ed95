/*
 * Shows a scanned result, passed as the "code_result" intent extra, in an editable text field.
 * When the text starts with a web scheme, a load button appears that opens WebviewActivity with
 * the text as the "key_url" extra. The back icon closes the screen.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

/**
 * 扫码结果
 */

public class CodeResultActivity extends BaseActivity {

    @BindView(R.id.et_result)
    public EditText etResult;
    @BindView(R.id.tv_load)
    public TextView tvLoad;

    @Override
    public int getLayoutId() {
        return R.layout.activity_code_result;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        findViewById(R.id.ivJustBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Without this extra, the field keeps its layout content and the load button keeps its
        // layout visibility.
        if (getIntent().hasExtra("code_result")) {
            final String result = getIntent().getStringExtra("code_result");
            etResult.setText(result);
            if (result.startsWith("http:") || result.startsWith("https://")) {
                tvLoad.setVisibility(View.VISIBLE);
                tvLoad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CodeResultActivity.this, WebviewActivity.class);
                        intent.putExtra("key_url", result);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void loadData() {

    }
}
