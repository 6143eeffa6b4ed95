/*
 * Drives OtherScanActivity's three rows one by one through check, with camera and storage
 * permissions granted first and a StubServer running for the whole test. check clicks a row,
 * follows the started intent into the named camera screen, and writes a test picture where
 * ImageUtils.getPicFile points. It then hands the camera screen's result code back to the menu and
 * waits for the ImageTextDialog that carries the answer. All rows share that picture file, which
 * each round overwrites.
 */
package com.mn.idphoto.ui.activity.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import app.photo.ImageUtils;
import app.ui.dialog.ImageTextDialog;

import com.mn.idphoto.R;
import com.mn.idphoto.lib.camera.CameraActivity;
import com.mn.idphoto.stub.StubServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The other-scans menu: the dish, object and ingredient rows open their camera screens with the
 * type whose result code names their own recognition, and the code that comes back sends the
 * picture to that kind's classification (stand-in service: a red picture is 番茄炒蛋 as a dish,
 * 红色物体 as an object, 番茄 as an ingredient).
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScanActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachRowReturnsItsOwnKindAndShowsThatKindsAnswer() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StubServer server = new StubServer();
        server.start();
        try {
            OtherScanActivity menu = Robolectric.buildActivity(OtherScanActivity.class).setup().get();
            check(menu, R.id.rl_dish, ScanDishActivity.class, 100, "识别结果：番茄炒蛋");
            check(menu, R.id.rl_all, ScanAllActivity.class, 200, "识别结果：红色物体");
            check(menu, R.id.rl_Fruit, ScanIngredientActivity.class, 105, "识别结果：番茄");
        } finally {
            server.stop();
        }
    }

    private void check(OtherScanActivity menu, int row, Class<? extends CameraActivity> screen, int code, String answer)
            throws Exception {
        menu.findViewById(row).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(screen.getName(), opened.intent.getComponent().getClassName());
        CameraActivity camera = Robolectric.buildActivity(screen, opened.intent).setup().get();
        assertEquals(code, camera.resultCode);

        // A 300 by 300 grey picture with a red square from 10,10 to 150,150, saved as a JPEG at
        // quality 90.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(photo).drawRect(10, 10, 150, 150, red);
        try (FileOutputStream out = new FileOutputStream(ImageUtils.getPicFile(app))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Forgetting earlier dialogs keeps the previous row's ImageTextDialog from ending the wait
        // below at once.
        ShadowDialog.reset();
        // The returned intent carries no extras, so the result code alone tells the menu which
        // classification to run.
        shadowOf(menu).receiveResult(opened.intent, camera.resultCode, new Intent());
        // Polls up to 200 times at 50 ms, about ten seconds, while the answer is posted back to
        // the main looper.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof ImageTextDialog); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(answer, ((ImageTextDialog) ShadowDialog.getLatestDialog()).contentView.getText().toString());
    }
}
