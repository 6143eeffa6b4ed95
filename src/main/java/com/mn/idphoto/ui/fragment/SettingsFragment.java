/*
 * Builds the settings page, where each row, when tapped, opens an activity, a web page or the
 * store listing, or shows a toast. It fills the hooks of BaseFragment: getLayoutId names the
 * layout, initData hides the reward row and sets every click listener, and initView and
 * initListener are left empty. The row fields are injected by Butter Knife through their BindView
 * ids.
 */
package com.mn.idphoto.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import app.photo.ImageUtils;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.activity.AboutActivity;
import com.mn.idphoto.ui.activity.HistoryActivity;
import com.mn.idphoto.ui.activity.RewardActivity;
import com.mn.idphoto.ui.activity.WebviewActivity;
import com.mn.idphoto.ui.base.BaseFragment;

public class SettingsFragment extends BaseFragment {
    /**
     * Row views injected by Butter Knife from the id in each BindView; they stay null until
     * binding has run.
     */
    @BindView(R.id.rlUserPro)
    public RelativeLayout rlUserPro;
    @BindView(R.id.vRewardLine)
    public View vRewardLine;
    @BindView(R.id.rlAbout)
    public RelativeLayout rlAbout;
    @BindView(R.id.rlHistory)
    public RelativeLayout rlHistory;
    @BindView(R.id.rlScore)
    public RelativeLayout rlScore;
    @BindView(R.id.rlUpdate)
    public RelativeLayout rlUpdate;
    @BindView(R.id.rlSecret)
    public RelativeLayout rlSecret;
    @BindView(R.id.rlReward)
    public RelativeLayout rlReward;

    /**
     * Layout resource this fragment hands to BaseFragment.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_settings;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // The reward divider and row take no space, so the reward listener below cannot be
        // reached from this page while they stay hidden.
        this.vRewardLine.setVisibility(View.GONE);

        this.rlReward.setVisibility(View.GONE);
        // The listener is set even though the row is hidden, so making the row visible again is
        // enough for it to open RewardActivity.
        this.rlReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment.this.startActivity(new Intent(SettingsFragment.this.getActivity(), RewardActivity.class));
            }
        });
        this.rlAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment.this.startActivity(new Intent(SettingsFragment.this.getActivity(), AboutActivity.class));
            }
        });
        this.rlHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment.this.startActivity(new Intent(SettingsFragment.this.getActivity(), HistoryActivity.class));
            }
        });
        this.rlScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsFragment.this.goScore();
            }
        });
        this.rlSecret.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy and user-terms rows share one pattern: WebviewActivity is started
                // with the page address under the extra key key_url.
                Intent intent = new Intent(SettingsFragment.this.getActivity(), WebviewActivity.class);
                intent.putExtra("key_url", "https://app-vendor.example/photoSecret.html");
                SettingsFragment.this.startActivity(intent);
            }
        });
        this.rlUserPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingsFragment.this.getActivity(), WebviewActivity.class);
                intent.putExtra("key_url", "https://app-vendor.example/photoUserpro.html");
                SettingsFragment.this.startActivity(intent);
            }
        });
        // No version check happens; tapping shows the same up-to-date toast every time.
        this.rlUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.showToast("已是最新版本");
            }
        });
    }

    /**
     * Opens this app's store listing through a market URI. When no installed app handles that
     * scheme, startActivity throws ActivityNotFoundException, which is caught and printed, so the
     * tap does nothing.
     */
    private void goScore() {
        try {
            Uri uri = Uri.parse("market://details?id=com.mn.idphoto");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No listeners are set here; all of them are set in initData.
     */
    @Override
    public void initListener() {
    }
}
