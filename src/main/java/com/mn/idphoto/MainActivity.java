/*
 * Runs the app's main screen. A three-tab bottom navigation bar drives switchTab, which keeps an
 * index, a calendar and a settings fragment stacked in one container, shows one and hides the
 * others, and swaps the title rows and toolbar icons to match. The fragments are all created on
 * the first switchTab call, so fragmentManager, set in initData, must already be assigned by then.
 * onCreate starts a thread that copies remote configuration into preferences and preloads a
 * full-screen video ad. The resumed flag, toggled by onPause and onResume, gates the back-key exit
 * dialog, and a photo picked with Matisse under request 25 is processed off the main thread.
 */
package com.mn.idphoto;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.idphoto.util.CalendarFragmentCallback;
import app.idphoto.util.FullScreenAdListener;
import app.idphoto.util.ForegroundResultSubscriber;
import app.idphoto.util.ImageFetchOnSubscribe;
import app.photo.ImageUtils;
import app.ui.dialog.MessageConfirmDialog;
import app.ui.dialog.LoadingDialog;

import app.idphoto.util.AiDataUtil;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.mn.idphoto.ui.activity.HistoryActivity;
import com.mn.idphoto.ui.base.BaseActivity;
import com.mn.idphoto.ui.fragment.CalendarFragment;
import com.mn.idphoto.ui.fragment.IndexFragment;
import com.mn.idphoto.ui.fragment.SettingsFragment;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.Item;
import com.necer.calendar.NCalendar;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottom_navigation_bar)
    public BottomNavigationBar mBottomNavigationBar;
    @BindView(R.id.ll_calend_title)
    public LinearLayout llCalendTitle;
    @BindView(R.id.ll_index_title)
    public LinearLayout llIndexTitle;

    /**
     * Used only by switchTab; it is null until initData runs, and switchTab throws if called
     * before then.
     */
    public FragmentManager fragmentManager;

    @BindView(R.id.tv_calendar_date)
    public TextView tvCalendarDate;
    @BindView(R.id.iv_statistics)
    public ImageView ivStatistics;
    @BindView(R.id.iv_record)
    public ImageView ivRecord;
    @BindView(R.id.rl_totoday)
    public RelativeLayout rlTotoday;

    /**
     * All three fragments are created together by the first switchTab call and are never replaced,
     * so click handlers that read them rely on the switchTab(0) call in initListeners having
     * already run.
     */
    public IndexFragment indexFragment;
    public CalendarFragment calendarFragment;
    public SettingsFragment settingsFragment;
    public TTAdNative adNative;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        fragmentManager = getFragmentManager();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {
        BottomNavigationBar bottomBar = this.mBottomNavigationBar;
        // fixed mode with a static background
        bottomBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        // The order of the added items fixes the tab positions: 0 is index, 1 is calendar and 2 is
        // settings, the same numbers onTabSelected passes to switchTab.
        bottomBar.addItem(new BottomNavigationItem(R.drawable.home_index, R.string.home_index).setActiveColorResource(R.color.sel_main_tone));
        bottomBar.addItem(new BottomNavigationItem(R.drawable.home_calendar, R.string.home_calendar).setActiveColorResource(R.color.sel_main_tone));
        bottomBar.addItem(new BottomNavigationItem(R.drawable.home_settings, R.string.home_settings).setActiveColorResource(R.color.sel_main_tone));

        // build the tabs from the added items; the first tab is selected
        bottomBar.setFirstSelectedPosition(0);
        // initialise builds the tab views, so it must come before the reflection below, which
        // expects mTabContainer to already hold one child per added item.
        bottomBar.initialise();

        // resize the tab views inside the bar's private tab container
        Field[] fields = mBottomNavigationBar.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            f.setAccessible(true);
            if (f.getName().equals("mTabContainer")) {
                try {
                    LinearLayout tabContainer = (LinearLayout) f.get(mBottomNavigationBar);
                    // Every tab is forced to 56 dp tall with 11 dp text and a 20 dp icon anchored
                    // bottom-centre. Each child must contain fixed_bottom_navigation_title,
                    // fixed_bottom_navigation_icon and fixed_bottom_navigation_container. Only
                    // IllegalAccessException is caught here, so a missing view throws out of this
                    // method.
                    for (int j = 0; j < tabContainer.getChildCount(); j++) {
                        View tab = tabContainer.getChildAt(j);
                        TextView tv = (TextView) tab.findViewById(R.id.fixed_bottom_navigation_title);
                        FrameLayout.LayoutParams layoutParams;
                        FrameLayout.LayoutParams layoutParams2;
                        FrameLayout frameLayout = (FrameLayout) tab.findViewById(R.id.fixed_bottom_navigation_container);
                        // New layout params replace the container's existing ones, so any margins
                        // or gravity the library had set on them are dropped.
                        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ImageUtils.dpToPx(56));
                        frameLayout.setLayoutParams(layoutParams);
                        frameLayout.setPadding(ImageUtils.dpToPx(12), ImageUtils.dpToPx(0), ImageUtils.dpToPx(12), ImageUtils.dpToPx(0));

                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
                        tv.setIncludeFontPadding(false);
                        // Font padding is turned off, so the text adds no extra height, and the
                        // text sits 5 dp up from the bottom edge.
                        tv.setPadding(0, 0, 0, ImageUtils.dpToPx(5));
                        ImageView icon = (ImageView) tab.findViewById(R.id.fixed_bottom_navigation_icon);

                        layoutParams2 = new FrameLayout.LayoutParams(ImageUtils.dpToPx(20), ImageUtils.dpToPx(20));
                        // This bottom margin of 4 is in raw pixels, unlike the dp-converted sizes
                        // around it.
                        layoutParams2.setMargins(0, 0, 0, 4);
                        layoutParams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        icon.setLayoutParams(layoutParams2);
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        // The listener is set after initialise, so the first selection made there does not reach
        // it; the direct switchTab(0) call below shows the first screen instead.
        mBottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.SimpleOnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                switch (position) {
                    case 0:
                        // The toolbar is hidden only on the index tab, and positions outside 0 to
                        // 2 change nothing.
                        toolbar.setVisibility(View.GONE);
                        switchTab(0);
                        break;
                    case 1:
                        toolbar.setVisibility(View.VISIBLE);
                        switchTab(1);
                        break;
                    case 2:
                        toolbar.setVisibility(View.VISIBLE);
                        switchTab(2);
                        break;
                }
            }
        });

        switchTab(0);

        ivStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HistoryActivity.class));
            }
        });
        rlTotoday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the calendar fragment's view directly, so calendarFragment must
                // exist; switchTab(0) in this method creates it before any click can arrive.
                NCalendar muiCalendar = calendarFragment.muiCalendar;
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // Today is formatted with the same yyyy-MM-dd pattern jumpDate requires, so its parse
                // error fires only if the two patterns drift apart.
                String today = format.format(Calendar.getInstance().getTime());
                // jump the calendar to today
                muiCalendar.jumpDate(today);
                // The button hides itself once the calendar is back on today; switchTab shows it
                // again only when the calendar tab opens with another date selected.
                rlTotoday.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Builds one transaction that hides all three fragments, shows the chosen one and commits it.
     * On the first call, the same transaction also adds the fragments to fl_container, so they are
     * added and hidden in one step. For example, switchTab(1) shows calendarFragment, the calendar
     * title row and the statistics icon, and hides the index title and the record icon. A code
     * other than 0, 1 or 2 leaves every fragment hidden and the title rows unchanged.
     */
    public final void switchTab(int tabCode) {
        FragmentTransaction transation = fragmentManager.beginTransaction();
        if (indexFragment == null) {
            indexFragment = new IndexFragment();
            calendarFragment = new CalendarFragment();
            settingsFragment = new SettingsFragment();
            transation.add(R.id.fl_container, indexFragment);
            transation.add(R.id.fl_container, calendarFragment);
            transation.add(R.id.fl_container, settingsFragment);
            // The callback receives this activity once, when the fragments are created, and is not
            // reassigned on later switches.
            calendarFragment.calendarCallback = new CalendarFragmentCallback(this);
        }
        if (indexFragment != null) {
            transation.hide(indexFragment);
        }
        if (calendarFragment != null) {
            transation.hide(calendarFragment);
        }
        if (settingsFragment != null) {
            transation.hide(settingsFragment);
        }
        transation.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        rlTotoday.setVisibility(View.GONE);
        switch (tabCode) {
            case 0:
                if (indexFragment != null) {
                    transation.show(indexFragment);
                }
                llCalendTitle.setVisibility(View.GONE);
                llIndexTitle.setVisibility(View.VISIBLE);
                ivRecord.setVisibility(View.GONE);
                ivStatistics.setVisibility(View.GONE);
                break;
            case 1:
                if (calendarFragment != null) {
                    transation.show(calendarFragment);
                }
                llCalendTitle.setVisibility(View.VISIBLE);
                llIndexTitle.setVisibility(View.GONE);
                ivRecord.setVisibility(View.GONE);
                ivStatistics.setVisibility(View.VISIBLE);
				// The today button appears only when a date is selected (selectedDateline above 0)
				// and its string form differs from getTodayDateline. For example, with
				// selectedDateline 5 and a today value of "7", the button shows; with 0, the check
				// is skipped and the button stays hidden.
				if (calendarFragment.selectedDateline > 0) {
					if (!AiDataUtil.getTodayDateline().equals("" + calendarFragment.selectedDateline)) {
						rlTotoday.setVisibility(View.VISIBLE);
					}
				}
                break;
            case 2:
                if (settingsFragment != null) {
                    transation.show(settingsFragment);
                } else {
                    transation.add(R.id.fl_container, settingsFragment);
                }
                llCalendTitle.setVisibility(View.GONE);
                llIndexTitle.setVisibility(View.VISIBLE);
                ivRecord.setVisibility(View.GONE);
                ivStatistics.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // commit schedules the transaction instead of running it at once, so the fragments are not
        // yet swapped when this method returns.
        transation.commit();
    }
    /**
     * True between onResume and onPause; onKeyUp shows the exit dialog only while it is true.
     */
    public boolean resumed;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back key released while the activity is paused falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resumed) {
                final MessageConfirmDialog dialog = new MessageConfirmDialog(this, "您确定要退出吗？");
                dialog.show();
                // The listener is attached after show(). Confirming ends the whole process through
                // System.exit, while cancelling only dismisses the dialog, and returning true
                // consumes the key.
                dialog.listener = new MessageConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        System.exit(0);
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }
                };
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code only records refusals: a denial sets a refuse flag to true, and
        // nothing here resets it. Request 801 is checked only when exactly three results come
        // back; for example, granted, denied, granted sets key_permission_sdcard_refuse. An empty
        // array, as returned when a request is interrupted, leaves every flag unchanged.
        if (requestCode == 801) {
            if (grantResults.length == 3) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    ImageUtils.putBoolPref("key_permission_sdcard_refuse", true);
                }
                if (grantResults[1] == PackageManager.PERMISSION_DENIED || grantResults[2] == PackageManager.PERMISSION_DENIED) {
                    ImageUtils.putBoolPref("key_permission_sdcard_refuse", true);
                }
            }
        } else if (requestCode == 802) {
            // Request 802 tests its first two results and writes the same sdcard flag as 801.
            if (grantResults.length >= 2) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    ImageUtils.putBoolPref("key_permission_sdcard_refuse", true);
                }
            }
        } else if (requestCode == 803) {
            // Request 803 writes its own phone flag from the first result only.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                ImageUtils.putBoolPref("key_permission_phone_refuse", true);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The network calls run on a plain background thread. Any exception, such as parseInt
        // throwing on a non-numeric rate body, lands in the catch at the end and skips every
        // preference write after it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no network, the thread stops before writing anything, so previously
                    // stored values stay in place.
                    if (AiDataUtil.isNetworkUnavailable(MainActivity.this)) {
                        ImageUtils.showToast("网络错误");
                        return;
                    }
                    String data = AiDataUtil.fetchUrl("https://www.config-host.example/config/idphoto/csjspashrate");
                    // An empty body leaves the stored rate untouched rather than writing a value.
                    if (!TextUtils.isEmpty(data)) {
                        int csjrate = Integer.parseInt(data);
                        ImageUtils.putIntPref("key_ad_csjrate", csjrate);
                    }

                    String data2 = AiDataUtil.fetchUrl("https://www.config-host.example/config/idphoto/csjvideorate");
                    if (!TextUtils.isEmpty(data2)) {
                        int csjrate = Integer.parseInt(data2);
                        ImageUtils.putIntPref("key_video_csjrate", csjrate);
                    }

                    String data4 = AiDataUtil.fetchUrl("https://www.config-host.example/config/idphoto/config");
                    if (!TextUtils.isEmpty(data4)) {
                        JSONObject jsonObject = new JSONObject(data4);
                        // Flags are compared as strings, so only "1" turns one on; optString
                        // returns an empty string for a missing key, which clears the preference.
                        if ("1".equals(jsonObject.optString("admobile"))) {
                            ImageUtils.putStringPref("key_ad_type", "1");
                        } else {
                            ImageUtils.putStringPref("key_ad_type", "");
                        }
                        // optInt yields 0 for a missing or non-numeric hw value, which stores
                        // false.
                        int hw = jsonObject.optInt("hw");
                        if (hw == 1) {
                            ImageUtils.putBoolPref("key_hw_bgad", true);
                        } else {
                            ImageUtils.putBoolPref("key_hw_bgad", false);
                        }
                        if ("1".equals(jsonObject.optString("adcalendar"))) {
                            ImageUtils.putStringPref("key_ad_calendar",  "1");
                        } else {
                            ImageUtils.putStringPref("key_ad_calendar",  "");
                        }
                        // The video-ad hide flag is set when the installed versionCode is above
                        // hwAdVersion. For example, versionCode 12 with hwAdVersion 10 stores "1",
                        // and versionCode 10 stores "". A missing hwAdVersion reads as 0, so any
                        // positive versionCode stores "1".
                        int hwad = jsonObject.optInt("hwAdVersion");
                        PackageManager packageManager = CustomApplication.getInstance().getPackageManager();
                        PackageInfo packInfo = packageManager.getPackageInfo(CustomApplication.getInstance().getPackageName(),0);
                        int version = packInfo.versionCode;
                        if (version > hwad) {
                            ImageUtils.putStringPref("key_videoad_hide",  "1");
                        } else {
                            ImageUtils.putStringPref("key_videoad_hide",  "");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // The branch depends on the UMENG_CHANNEL meta-data value; both branches set the same code
        // id, deep-link support and preload load type.
        AdSlot adSlot = null;
        if ("huawei".equals(ImageUtils.getMetaDataValue(this, "UMENG_CHANNEL"))) {
            adSlot = new AdSlot.Builder()
                    .setCodeId("YOUR_AD_CODE_ID")
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
        } else {
            adSlot = new AdSlot.Builder().setCodeId("YOUR_AD_CODE_ID").setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
        }
        // The ad loader is created on the main thread right after the config thread starts, so it
        // does not wait for the preferences written there.
        adNative = TTAdSdk.getAdManager().createAdNative(this);

        adNative.loadFullScreenVideoAd(adSlot, new FullScreenAdListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 25 with a non-null Intent is handled; other results
        // get only the base class handling above.
        if (data != null && requestCode == 25 && resultCode == RESULT_OK) {
            ArrayList<Item> list = Matisse.obtainResult(data);
            if(list == null || list.size() <= 0) {
                return;
            }
            // Only the first picked item is used; a null or empty list returns before any dialog
            // opens.
            Item mediaItem = list.get(0);
            String path = mediaItem.path;
            if (path != null) {
                LoadingDialog loadingDialog = new LoadingDialog(this);
                loadingDialog.message = "图片处理中，请稍等...";
                loadingDialog.show();
                // The image is fetched on an io thread, and the result is delivered on the main
                // thread to ForegroundResultSubscriber, which also receives the loading dialog
                // shown above.
                Observable.create(new ImageFetchOnSubscribe(this, path, 204))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ForegroundResultSubscriber(this,loadingDialog, true));
            } else {
                ImageUtils.showToast("请选择照片");
            }
        }
    }
}
