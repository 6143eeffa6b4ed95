/*
 * Screen with a back button and a single link that opens this app's store listing through a market
 * URI.
 */
package com.mn.idphoto.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;

public class VipInfoActivity extends BaseActivity {



    @Override
    public void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.ll_go_sp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException. The catch prints it and the screen stays open.
                try {
                    Uri uri = Uri.parse("market://details?id=com.mn.idphoto");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {

    }

    /**
     * The other BaseActivity hooks are left empty; only the listeners and this layout id matter
     * here.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_info;
    }
}
