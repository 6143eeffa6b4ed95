/*
 * Screen where the user finishes two WeChat share tasks to claim VIP status, which is stored under
 * key_vip_status. initData works out a weekly remaining quota from the time elapsed since Monday
 * in GMT+8 and puts it in the tip text; initListeners wires up the buttons. Task completion lives
 * in string prefs set to "1". refreshTaskStatus reads those prefs to restyle the buttons, and it
 * runs on setup, after a claim and on every resume. A broadcast receiver, registered in initData
 * and removed in onDestroy, re-registers the WeChat app id.
 */
package com.mn.idphoto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.photo.ImageUtils;
import app.core.base.prefs.SharePreferenceUtil;
import app.ui.dialog.MessageConfirmDialog;
import app.ui.dialog.LoadingDialog;
import app.history.VipEggAnimTask;

import com.mn.idphoto.R;
import com.mn.idphoto.ui.base.BaseActivity;
import com.mn.idphoto.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class VipTaskActivity extends BaseActivity {

    /**
     * Quota shown in the tip and set once in initData to 2000 minus the computed count. That lands
     * between 6 and 1999, or at 0 when the count is 0.
     */
    public int remainingCount = 0;
    @BindView(R.id.ivEgg)
    public ImageView ivEgg;
    @BindView(R.id.rlEggPart)
    public RelativeLayout rlEggPart;
    @BindView(R.id.tvGetVip)
    public TextView tvGetVip;
    @BindView(R.id.tvFriends)
    public TextView tvFriends;
    @BindView(R.id.tvMoments)
    public TextView tvMoments;
    @BindView(R.id.tvStar)
    public TextView tvStar;
    @BindView(R.id.tvStarText)
    public TextView tvStarText;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.vEggLine)
    public View vEggLine;
    @BindView(R.id.tvNoTask)
    public TextView tvNoTask;
    @BindView(R.id.rlEggAnim)
    public RelativeLayout rlEggAnim;
    public LoadingDialog progressDialog;
    /**
     * Created afresh by each share tap and null until then, which the refresh receiver checks
     * before re-registering.
     */
    public IWXAPI wxApi;

    @Override
    public void initViews() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viptask;
    }

    @Override
    public void initData() {
        progressDialog = new LoadingDialog(this);
        progressDialog.hint = "正在加载广告...";
        // Paired with the unregisterReceiver in onDestroy; the receiver re-registers the app id
        // when this refresh broadcast arrives.
        this.registerReceiver(wxAppReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // 剩余份数随本周已过的时间递减，每天285份
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1; this maps Monday to 1 through Sunday to 7, so the number of
        // full days already past this week is dayOfWeek - 1.
        dayOfWeek = dayOfWeek == 1 ? 7 : dayOfWeek - 1;
        int todayLimit = calendar.get(Calendar.DAY_OF_WEEK);
        // 距当天零点(GMT+8)经过的毫秒数
        long currentTimeMillis = System.currentTimeMillis();
        TimeZone tz = TimeZone.getTimeZone("GMT+8");
        // The last midnight in GMT+8. Example: at 02:00 UTC (10:00 there), todayTime is 10h.
        long zeroTimestamp = currentTimeMillis - (currentTimeMillis + tz.getRawOffset()) % TimeUnit.DAYS.toMillis(1);
        // todayTime is the remainder taken on the line above, so it lies in [0, one day) for any
        // clock after 1970.
        long todayTime = currentTimeMillis - zeroTimestamp;

        int vipCount = 0;
        if (todayTime >= 0) {
            // 285 per full past day plus a pro-rated share of today. Example: Wednesday (dayOfWeek
            // 3) at noon gives 2*285 + 285*12h/24h = 570 + 142 = 712, leaving 1288; the long
            // division truncates 142.5 to 142.
            vipCount = (int) ((dayOfWeek - 1) * 285 + (285 * todayTime / (24 * 60 * 60 * 1000)));
        }
        todayLimit = 2000 - vipCount;
        // A count of 0, as in Monday's first minutes before 285*todayTime reaches a full day of
        // millis, makes todayLimit 2000, which maps to 0. Sunday's highest count, 6*285 + 284 =
        // 1994, leaves 6.
        remainingCount = todayLimit < 2000 ? todayLimit : 0;
        tvTip.setText(Html.fromHtml("温馨提示：完成以下任务可成为<font color=\"#ff8698\">彩蛋用户</font>，" +
                "每周限量<font color=\"#ff8698\">3000</font>份，当前仅剩<font color=\"#ff8698\">"
                + remainingCount + "</font>份，赶快领取吧～如有问题请联系客服QQ:123456789"));
        // Math.random is in [0, 1), so five bands of 0.2 each pick one sample review phrase with
        // equal chance.
        double random = Math.random();
        if (random < 0.2) {
            tvStarText.setText("五星好评(如：文字识别精准)");
        } else if (random < 0.4) {
            tvStarText.setText("五星好评(如：免费无广告)");
        } else if (random < 0.6) {
            tvStarText.setText("五星好评(如：扫描功能强大)");
        } else if (random < 0.8) {
            tvStarText.setText("五星好评(如：识别准确)");
        } else {
            tvStarText.setText("五星好评(如：扫描不限次数)");
        }
    }

    @Override
    public void initListeners() {
        tvNoTask.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvNoTask.getPaint().setAntiAlias(true);
        // Flags found as "1" in the SharePreferenceUtil store are copied into the ImageUtils pref
        // store, which every later task check reads.
        if ("1".equals(SharePreferenceUtil.getInstance(this).getString("key_friends"))) {
            ImageUtils.putStringPref("key_friends", "1");
        }
        if ("1".equals(SharePreferenceUtil.getInstance(this).getString("key_moments"))) {
            ImageUtils.putStringPref("key_moments", "1");
        }
        // The egg section and its divider start hidden.
        vEggLine.setVisibility(View.GONE);
        rlEggPart.setVisibility(View.GONE);
        findViewById(R.id.tvGift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(VipTaskActivity.this, VipInfoActivity.class));
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The no-task link opens the claim dialog through DialogClickListener.
        tvNoTask.setOnClickListener(new DialogClickListener(this));
        tvFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task is marked done on tap, before sharing starts; this screen reads no
                // share result.
                ImageUtils.putStringPref("key_friends", "1");
                // A new IWXAPI is created and registered on each tap and kept in wxApi for the
                // refresh receiver.
                wxApi = WXAPIFactory.createWXAPI(VipTaskActivity.this,
                        "wx_app_id_placeholder", true);
                wxApi.registerApp("wx_app_id_placeholder");
                ImageUtils.shareResourceToWeChat(wxApi, R.drawable.share_photo_icon,
                        VipTaskActivity.this, SendMessageToWX.Req.WXSceneSession);
            }
        });
        tvMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageUtils.putStringPref("key_moments", "1");
                wxApi = WXAPIFactory.createWXAPI(VipTaskActivity.this,
                        "wx_app_id_placeholder", true);
                wxApi.registerApp("wx_app_id_placeholder");
                // Same flow as the friends button, but it shares to the Timeline scene instead of
                // a chat session.
                ImageUtils.shareResourceToWeChat(wxApi, R.drawable.share_photo_icon,
                        VipTaskActivity.this, SendMessageToWX.Req.WXSceneTimeline);
            }
        });
        tvStar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws ActivityNotFoundException when no app handles the market:
                // URI; the catch keeps the screen running.
                try {
                    Uri uri = Uri.parse("market://details?id=com.mn.idphoto");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tvGetVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are already VIP get a message. With both task flags at "1", the VIP
                // flag is stored, the buttons are restyled and the egg animation is shown.
                // Otherwise a toast says tasks remain.
                if ("1".equals(ImageUtils.getStringPref("key_vip_status", ""))) {
                    new MessageConfirmDialog(VipTaskActivity.this, "您已经是彩蛋用户，无需再次领取！").show();
                } else if ("1".equals(ImageUtils.getStringPref("key_friends", ""))
                        && "1".equals(ImageUtils.getStringPref("key_moments", ""))) {
                    ImageUtils.putStringPref("key_vip_status", "1");
                    refreshTaskStatus();
                    refreshTaskStatus();
                    rlEggAnim.setVisibility(View.VISIBLE);
                    // post queues the animation task on the view's message queue, so it runs on a
                    // later main-thread pass, after this click handler returns.
                    rlEggAnim.post(new VipEggAnimTask(VipTaskActivity.this));
                } else {
                    ImageUtils.showToast("您还有未完成的任务哦～");
                }
            }
        });

        // Static hook on WXEntryActivity with no overrides here; onDestroy sets it back to null so
        // it stops referencing this activity.
        WXEntryActivity.shareCallback = new WXEntryActivity.ShareCallback() {
        };
        refreshTaskStatus();
    }

    /**
     * Counts finished tasks from the ImageUtils prefs and only moves buttons to the done look;
     * nothing here restores the undone text or background. The get button is filled only when
     * taskNumber reaches 2.
     */
    public final void refreshTaskStatus() {
        int taskNumber = 0;
        if ("1".equals(ImageUtils.getStringPref("key_friends", ""))) {
            tvFriends.setText("已完成");
            tvFriends.setBackgroundResource(R.drawable.blue_border_bg);
            taskNumber++;
        }
        if ("1".equals(ImageUtils.getStringPref("key_moments", ""))) {
            tvMoments.setText("已完成");
            tvMoments.setBackgroundResource(R.drawable.blue_border_bg);
            taskNumber++;
        }
        if (taskNumber == 2) {
            tvGetVip.setBackgroundResource(R.drawable.blue_bg);
        } else {
            tvGetVip.setBackgroundResource(R.drawable.blue_border_bg);
        }
    }

    public BroadcastReceiver wxAppReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // wxApi is null until a share button is tapped, so refreshes before then are ignored.
            if (wxApi != null) {
                wxApi.registerApp("wx_app_id_placeholder");
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver in initData.
        unregisterReceiver(wxAppReceiver);
        WXEntryActivity.shareCallback = null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the task flags when the user returns, for example from WeChat after sharing.
        refreshTaskStatus();
    }
}
