/*
 * Exercises the share and save buttons of ResultShareDialog once a score is set. Both actions
 * finish asynchronously, so each test polls for up to about five seconds (100 rounds of 50 ms) and
 * drains the main looper each round before it asserts.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.mn.idphoto.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResultShareDialogTest {

    @Test
    public void shareWritesTheCardAndOpensTheChooser() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResultShareDialog dialog = new ResultShareDialog(activity);
        // Set before show; the description read after the looper drains must contain it.
        dialog.score = "78";
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) dialog.findViewById(R.id.desc)).getText().toString().contains("我的颜值评分为 78 分"));

        dialog.findViewById(R.id.btn_share).performClick();
        // The chooser may be started after the click returns, so the loop sleeps and drains the
        // main looper until an intent appears.
        Intent chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            chooser = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent under EXTRA_INTENT, and that intent carries the JPEG
        // type and a content URI from the app's file provider.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", send.getType());
        assertTrue(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).toString().startsWith("content://com.mn.idphoto.fileprovider/"));
        File card = new File(activity.getCacheDir(), "share_card.jpg");
        // The card written to the cache has the pixel width of the dialog's root view, so it is
        // drawn at the view's laid-out size.
        assertEquals(dialog.findViewById(R.id.root).getWidth(), BitmapFactory.decodeFile(card.getAbsolutePath()).getWidth());
    }

    @Test
    public void aSaveThatFailsSaysSo() throws Exception {
        // no camera folder, and a file holds the name of the app's own folder
        Environment.getExternalStorageDirectory().mkdirs();
        new File(Environment.getExternalStorageDirectory(), "saomiao").createNewFile();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ResultShareDialog dialog = new ResultShareDialog(activity);
        dialog.score = "78";
        dialog.show();
        ShadowLooper.idleMainLooper();

        dialog.findViewById(R.id.btn_save).performClick();
        for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The test passes only if the save path reports its failure as this toast instead of
        // crashing.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }
}
