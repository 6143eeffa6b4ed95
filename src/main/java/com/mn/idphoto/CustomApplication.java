package com.mn.idphoto;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import app.idphoto.util.AiDataUtil;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mn.idphoto.db.OrmDBHelper;

/**
 * The application. It keeps the instance for the static helpers, measures the screen once at start,
 * and initialises the SDKs that wait for the user's consent.
 */
public class CustomApplication extends Application {

    public static CustomApplication instance;
    /**
     * The shorter screen side and the screen width in px, and the status bar height in px.
     */
    public static int shortSide;
    public static int screenWidth;
    public static int statusBarHeight;

    public static CustomApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OrmDBHelper.init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(id);
        }
        // Consent given on an earlier start (any stored value, as Spash reads it): Spash then goes
        // straight to MainActivity.
        if (!getSharedPreferences("settings", Context.MODE_PRIVATE).getString("key_user_pro", "").equals("")) {
            initAfterConsent();
        }
    }

    /**
     * Runs once the privacy agreement is accepted (AgreementDialog), or at start when it already was.
     */
    public void initAfterConsent() {
        // The ad SDK comes before any TTAdSdk.getAdManager(). Umeng's page statistics need no init.
        TTAdSdk.init(this, new TTAdConfig.Builder().appId("YOUR_AD_APP_ID").appName(getString(R.string.app_name)).build());
        AiDataUtil.sdkInitialized = true;
    }
}
