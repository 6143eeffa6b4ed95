/*
 * A static information screen that sets up the status bar, sizes a placeholder view to the status
 * bar height held by CustomApplication, and closes when the back icon is tapped.
 */
package com.mn.idphoto.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

public class EggInfoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_info;
    }

    @Override
    public void initData() {
        setupStatusBar();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        final View statusBarSpace = findViewById(R.id.statusBarPlaceHolderView);
        ViewGroup.LayoutParams lp = statusBarSpace.getLayoutParams();
        // The placeholder takes the status bar's height, so the content below it starts under the
        // bar.
        lp.height = CustomApplication.statusBarHeight;
        statusBarSpace.setLayoutParams(lp);
        findViewById(R.id.ivJustBack).setOnClickListener(new View.OnClickListener() {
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
