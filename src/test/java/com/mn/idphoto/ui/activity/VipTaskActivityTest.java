/*
 * Walks the egg-user flow of VipTaskActivity. The reward dialog a gated control shows leads to the
 * task screen, and both WeChat shares followed by a claim set the pref key_vip_status to "1" and
 * show the egg animation. The claim without tasks grants the same status with a toast and later a
 * FeedbackDialog. A share result is faked by starting WXEntryActivity with the SendMessageToWX
 * response that wechatShareResult builds. The last test fixes the clock to check the remaining
 * count the screen derives from the weekday and hour.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import app.photo.ImageUtils;
import app.ui.dialog.FeedbackDialog;
import app.ui.dialog.VipClaimDialog;
import app.ui.dialog.VipRewardDialog;

import com.mn.idphoto.R;
import com.mn.idphoto.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.Calendar;
import java.util.function.BooleanSupplier;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipTaskActivityTest {

    /** Runs the main looper until the condition holds (work handed to Rx io or plain threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 400 rounds advances the main looper's clock by 50 ms and sleeps 10 ms of
        // real time for other threads, about 20 seconds of looper time in all; the final assert
        // fails the test if the condition never held.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The intent WeChat starts the app's entry screen with after a share: its SDK bundle, token and checksum. */
    static Intent wechatShareResult() {
        // An ERR_OK response is written into the bundle, and the extras after it carry the message
        // content, the SDK version and the WeChat package together with a.a's result over those
        // same three values.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx_app_id_placeholder";
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void rewardDialogLeadsToTheTasksAndBothSharesThenClaimMakeAnEggUser() {
        // What a gated control shows without VIP (UserCustomActivity, TypeSelectView, CameraActivity).
        Activity gated = Robolectric.buildActivity(Activity.class).setup().get();
        VipRewardDialog reward = new VipRewardDialog(gated);
        reward.show();
        assertEquals("只有彩蛋用户才拥有此权限哦～快去领取彩蛋吧！", reward.messageView.getText().toString());
        reward.confirmButton.performClick();
        Intent started = shadowOf(gated).getNextStartedActivity();
        VipTaskActivity activity = Robolectric.buildActivity(VipTaskActivity.class, started).setup().get();
        activity.tvGetVip.performClick();
        // Claiming before any share is refused with a toast.
        assertEquals("您还有未完成的任务哦～", waitForToast());

        activity.tvFriends.performClick();
        activity.tvMoments.performClick();
        // Replaying the share result into WXEntryActivity counts the shares as done, and the entry
        // screen finishes at once after handling it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, wechatShareResult()).setup().get();
        assertTrue(entry.isFinishing());
        activity.tvGetVip.performClick();

        assertEquals("1", ImageUtils.getStringPref("key_vip_status", ""));
        assertEquals("已完成", activity.tvMoments.getText().toString());
        assertEquals(View.VISIBLE, activity.rlEggAnim.getVisibility());
    }

    @Test
    public void claimWithoutTasksGrantsThenOnlyNotifies() throws Exception {
        VipTaskActivity activity = Robolectric.buildActivity(VipTaskActivity.class).setup().get();
        activity.tvNoTask.performClick();
        // The claim dialog opened by tvNoTask is the latest one ShadowDialog recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_claim).performClick();

        assertEquals("1", ImageUtils.getStringPref("key_vip_status", ""));
        assertEquals("已完成", activity.tvFriends.getText().toString());
        assertEquals("分享任务已自动完成！", waitForToast());
        // The FeedbackDialog appears only after the toast, so the test polls for it before
        // checking that no egg animation shows on this path.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FeedbackDialog);
        assertEquals(View.GONE, activity.rlEggAnim.getVisibility());

        activity.tvNoTask.performClick();
        // A second claim by an existing egg user opens a MessageConfirmDialog whose message says
        // so, instead of granting again.
        VipClaimDialog again = (VipClaimDialog) ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btn_claim).performClick();
        assertEquals("您已经是彩蛋用户，无需再次领取！", ((app.ui.dialog.MessageConfirmDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
    }

    /**
     * Instrumenting VipTaskActivity makes its own reads of the current time follow the clock set
     * on SystemClock below.
     */
    @Test
    @Config(instrumentedPackages = "com.mn.idphoto.ui.activity.VipTaskActivity")
    public void theWeeksCountRunsByTheBeijingDay() {
        // 17:00 UTC is 01:00 in GMT+8: an hour of the day has gone
        long now = System.currentTimeMillis();
        // Today's midnight UTC plus 17 hours, so the day in GMT+8 has run for one hour.
        SystemClock.setCurrentTimeMillis(now - now % TimeUnit.DAYS.toMillis(1) + TimeUnit.HOURS.toMillis(17));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Calendar counts Sunday as 1; this maps Monday to 1 and Sunday to 7.
        day = day == 1 ? 7 : day - 1;
        VipTaskActivity activity = Robolectric.buildActivity(VipTaskActivity.class).setup().get();
        // The expected count drops 285 for each full day since Monday and 285/24 for the hour
        // gone, which is 11 in integer division; on a Wednesday that is 2000 - 2*285 - 11 = 1419.
        assertEquals(2000 - (day - 1) * 285 - 285 / 24, activity.remainingCount);
    }

    static String waitForToast() {
        // An interrupted wait is rethrown as AssertionError so callers need no checked exception;
        // the method returns the latest toast, which may be one shown before the call.
        try {
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
