/*
 * Checks the secret-code entry in GuideUserActivity against a StubServer. A wrong code is refused
 * with a toast and leaves the no-ad preference empty. The code the server hands out stores a date
 * seven days ahead under that preference, then shows a MessageDialog, and confirming the dialog
 * finishes the activity. The server is stopped in the finally block even when an assertion fails.
 */
package com.mn.idphoto.ui.activity;

import static com.mn.idphoto.ui.activity.VipTaskActivityTest.waitFor;
import static com.mn.idphoto.ui.activity.VipTaskActivityTest.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.idphoto.util.AiDataUtil;
import app.photo.ImageUtils;
import app.ui.dialog.MessageDialog;

import com.mn.idphoto.R;
import com.mn.idphoto.stub.StubServer;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideUserActivityTest {

    @Test
    public void theServedEggCodeGrantsSevenDaysAndAWrongOneIsRefused() throws Exception {
        StubServer server = new StubServer();
        server.start();
        try {
            GuideUserActivity activity = Robolectric.buildActivity(GuideUserActivity.class).setup().get();
            activity.etContent.setText("not-the-code");
            activity.findViewById(R.id.tv_help).performClick();
            // The refusal happens before anything is stored, so the preference still reads as the
            // supplied default, the empty string.
            assertEquals("请输入正确彩蛋编码", waitForToast());
            assertEquals("", ImageUtils.getStringPref("key_no_ad", ""));

            // The valid code is fetched from the running stub server rather than written into the
            // test, so the test follows whatever code the server serves.
            activity.etContent.setText(AiDataUtil.httpGet("https://config.photo-service.example/config/idphoto/code"));
            activity.findViewById(R.id.tv_help).performClick();
            // The preference is read only after the dialog is shown, so the check comes after the
            // grant.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
            // 7 * 24 * 3600 * 1000L is 604,800,000 ms, one week ahead of now, formatted as eight
            // digits for year, month and day, the form the stored preference is expected to take.
            String inAWeek = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L));
            assertEquals(inAWeek, ImageUtils.getStringPref("key_no_ad", ""));
            ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }
}
