/*
 * Screen that only supplies activity_text_scan_info as its layout; every BaseActivity hook is left
 * empty.
 */
package com.mn.idphoto.ui.activity;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

public class TextScanInfoActivity extends BaseActivity {

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_scan_info;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void loadData() {

    }
}
