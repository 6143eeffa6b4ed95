/*
 * Checks the home tab's change-background button from the tap to the resulting screen. pick writes
 * a picture into the public Pictures folder, opens MainActivity and clicks the button. It then
 * skips started intents until request 25, lets the Matisse picker choose its first item, and feeds
 * the picker's result back to MainActivity. One test waits for the cut-out path and opens
 * ImageChangebgActivity; the other expects a toast and no path for a photo with no person. A
 * StubServer runs for each test, the application's after-consent setup is run, and camera and
 * storage permissions are granted up front.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.mn.idphoto.CustomApplication;
import com.mn.idphoto.MainActivity;
import com.mn.idphoto.R;
import com.mn.idphoto.stub.StubServer;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Home tab's "change background": picker (request 25), cut-out, ImageChangebgActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChangeBackgroundFromHomeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        ((CustomApplication) app).initAfterConsent();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private MainActivity pick(boolean person) throws Exception {
        // person chooses which picture IdPhotoTest.picture draws; the picker then offers that
        // file.
        IdPhotoTest.picture(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "home.png"), person);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        org.robolectric.util.ReflectionHelpers.setStaticField(app.idphoto.util.AiDataUtil.class, "lastClickTime", 0L); // a tap of an earlier test
        main.findViewById(R.id.atmain_fr1_photobg).performClick();
        // Intents started for result come back in order, so earlier ones are skipped until request
        // 25.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        while (pick.requestCode != 25) pick = shadowOf(main).getNextStartedActivityForResult(); // past the ad fallback's splash
        assertEquals(25, pick.requestCode);
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup().get();
        // Clicks the grid's first item, which selects the picture written above.
        picker.grid.performItemClick(null, 0, 0);
        // imagePath is static and outlives earlier tests, so it is emptied before the result
        // arrives; the tests' waits then see only the path this result sets.
        ImageChangebgActivity.imagePath = "";
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return main;
    }

    @Test
    public void pickedPhotoOpensTheChangeBackgroundScreenWithTheCutOut() throws Exception {
        MainActivity main = pick(true);
        IdPhotoTest.waitFor(() -> !ImageChangebgActivity.imagePath.isEmpty());

        Intent next = shadowOf(main).getNextStartedActivity();
        // Skips other screens started on the way until the intent for ImageChangebgActivity.
        while (!next.getComponent().getClassName().equals(ImageChangebgActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        ImageChangebgActivity screen = Robolectric.buildActivity(ImageChangebgActivity.class, next).setup().get();
        // A width of 300 and a zero alpha at pixel (2, 2) mean the corner around the person was
        // made transparent.
        assertEquals(300, screen.originBitmap.getWidth());
        assertEquals(0, screen.originBitmap.getPixel(2, 2) >>> 24);
    }

    @Test
    public void photoWithNoPersonShowsTheMessage() throws Exception {
        MainActivity main = pick(false);
        IdPhotoTest.waitFor(() -> "未检测到头像".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("未检测到头像", ShadowToast.getTextOfLatestToast());
        // The path stays empty: no cut-out was handed on.
        assertEquals("", ImageChangebgActivity.imagePath);
    }
}
