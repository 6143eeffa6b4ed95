/*
 * A static screen: the base class runs the hooks in order, so the views are found, then the title
 * is filled, then the back icon is wired. loadData has nothing to fetch.
 */
package com.mn.idphoto.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

/**
 * "Reward" page of the settings tab (its row is hidden there): a thank-you text; the back icon
 * closes it.
 */
public class RewardActivity extends BaseActivity {
    public ImageView ivBack;
    public TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reward;
    }

    @Override
    public void initViews() {
        // These views are looked up by hand, not bound, so this lookup must run before initData
        // uses tvTitle.
        ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.settings_reward);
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
