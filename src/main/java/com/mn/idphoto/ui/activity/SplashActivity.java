/*
 * Shows a splash ad from one of two ad SDKs and closes the screen when the ad ends, is clicked or
 * cannot be shown. initData compares a random number with a stored priority and picks either the
 * TTAdSdk path (loadCsjSplashAd) or the com.qq.e SplashAD path. A TTAdSdk load or render failure
 * falls back to a SplashAD that has this activity as its listener. Every ad is drawn into
 * llAdRoot. The SplashAD callbacks share the splashAd field and the downloadConfirmShowing flag:
 * onADLoaded attaches a confirm dialog to splashAd, and onADClicked checks the flag before
 * finishing.
 */
package com.mn.idphoto.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.photo.ImageUtils;
import app.ui.dialog.ConfirmDialog;
import app.history.SplashAdListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

public class SplashActivity extends BaseActivity implements SplashADListener {
    @BindView(R.id.tvBottom)
    public TextView tvBottom;
    @BindView(R.id.llAdRoot)
    public LinearLayout llAdRoot;
    /**
     * Set to true once the download confirm dialog is shown. onADClicked reads it so that a click
     * which opened that dialog does not also finish the activity. Nothing in this class sets it
     * back to false.
     */
    public boolean downloadConfirmShowing = false;

    @Override
    public void initData() {
        tvBottom.setText("版本号 v" + getResources().getString(R.string.version));
        // Math.random() returns a value in [0,1), so rate falls in [0,10). SplashAD is used only
        // when rate exceeds the stored key_ad_csjrate. With the default of 10 that never happens,
        // so every launch uses loadCsjSplashAd. A stored 7 sends about three launches in ten (rate
        // in (7,10)) to SplashAD.
        int csjPriority = ImageUtils.getIntPref("key_ad_csjrate", 10);
        double rate = Math.random() * 10;
        if(rate > csjPriority) {
            SplashAdListener splashAdListener = new SplashAdListener(this);
            SplashAD splashAD = new SplashAD(this, "YOUR_GDT_SPLASH_POS_ID", splashAdListener, 3000);
            // Kept in splashAd so that onADLoaded can attach the download confirm listener to this
            // instance.
            this.splashAd = splashAD;
            splashAD.fetchAndShowIn(llAdRoot);
        } else {
            loadCsjSplashAd();
        }
    }

    @Override
    public void initViews() {

    }

    /**
     * Requests one splash ad with deep links allowed. Both success callbacks replace llAdRoot's
     * content with the ad view and finish the activity on click or close. Both failure callbacks
     * start a SplashAD with this activity as its listener, so onNoAD, onADDismissed and
     * onADClicked then decide when the screen ends.
     */
    public final void loadCsjSplashAd() {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(this);
        adNative.loadSplashAd(new AdSlot.Builder()
                .setCodeId("YOUR_CSJ_SPLASH_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(1)
                .build(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                View view = ad.getSplashView();
                // When llAdRoot is null, the ad view is not added and no click or close listener
                // is set.
                if(llAdRoot != null) {
                    // Clearing first keeps one ad view in the container, since both the load
                    // callback and the render callback add the same ad's view.
                    llAdRoot.removeAllViews();
                    llAdRoot.addView(view);
                    ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                            finish();
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                error.getMsg();
                // 加载失败使用腾讯SDK
                SplashAD splashAD = new SplashAD(SplashActivity.this, "YOUR_GDT_SPLASH_POS_ID", SplashActivity.this, 3000);
                SplashActivity.this.splashAd = splashAD;
                splashAD.fetchAndShowIn(llAdRoot);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                View view = ad.getSplashView();
                if(llAdRoot != null) {
                    llAdRoot.removeAllViews();
                    llAdRoot.addView(view);
                    ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                        }

                        @Override
                        public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                            finish();
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A render failure falls back to SplashAD in the same way as a load failure.
                SplashAD splashAD = new SplashAD(SplashActivity.this, "YOUR_GDT_SPLASH_POS_ID", SplashActivity.this, 3000);
                SplashActivity.this.splashAd = splashAD;
                splashAD.fetchAndShowIn(llAdRoot);
            }
        }, 3000);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onADClicked() {
        // Finishing is delayed by 100 ms and skipped when downloadConfirmShowing is set. If the
        // confirm dialog has appeared by then, the dialog's dismiss listener finishes the activity
        // instead.
        tvBottom.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(!downloadConfirmShowing) {
                    finish();
                }
            }
        },100);

    }

    @Override
    public void onADDismissed() {
        // Ending the ad, or having no ad to show, both close the splash.
        finish();
    }

    @Override
    public void onNoAD(AdError adError) {
        finish();
    }

    @Override
    public void onADPresent() {

    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        if(this.splashAd != null) {
            // Attaches the confirm hook to the SplashAD most recently stored in splashAd; a null
            // field skips it.
            this.splashAd.setDownloadConfirmListener(new DownloadConfirmListener() {
                @Override
                public void onDownloadConfirm(Activity activity, int scenes, String infoUrl, DownloadConfirmCallBack downloadConfirmCallBack) {
                    // Only onConfirm passes approval back through downloadConfirmCallBack. Any
                    // dismissal of the dialog, whether confirmed or cancelled, finishes the
                    // activity.
                    ConfirmDialog confirmDialog = new ConfirmDialog(SplashActivity.this);
                    confirmDialog.show();
                    downloadConfirmShowing = true;
                    confirmDialog.listener = new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            downloadConfirmCallBack.onConfirm();
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            finish();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {

    }

    /**
     * The latest SplashAD, created either in initData or in a TTAdSdk fallback.
     */
    public SplashAD splashAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
