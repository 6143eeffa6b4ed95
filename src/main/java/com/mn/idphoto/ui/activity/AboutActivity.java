/*
 * Builds the page from BaseActivity's hooks: the layout, three views looked up by id, the title
 * and version text, and a back listener. loadData is left empty.
 */
package com.mn.idphoto.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

/**
 * "About" page opened from the settings tab: the app's name and version; the back icon closes it.
 */
public class AboutActivity extends BaseActivity {
    public ImageView ivBack;
    public TextView tvTitle;
    public TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
        tvVersion = findViewById(R.id.tvVersion);
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.settings_about);
        // The version shown comes from a string resource, not from the installed version code that
        // AppUtils.getVersionCode reads.
        tvVersion.setText("版本号 v" + getResources().getString(R.string.version));
    }

    @Override
    public void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void loadData() {
    }
}
