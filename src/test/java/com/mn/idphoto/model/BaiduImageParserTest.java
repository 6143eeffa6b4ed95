/*
 * Draws a grey picture with one coloured square, writes it as a JPEG to the shared picture file
 * and runs scanImage with the plant or animal type, with StubServer started and stopped around
 * each test. scan only starts the work and returns the loading dialog. Each test then polls, for
 * up to 200 rounds of 50 ms, for the outcome it expects: a started result screen, an
 * ImageTextDialog or a toast.
 */
package com.mn.idphoto.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

import app.photo.ImageUtils;
import app.ui.dialog.ImageTextDialog;
import app.ui.dialog.LoadingDialog;

import com.mn.idphoto.R;
import com.mn.idphoto.stub.StubServer;
import com.mn.idphoto.ui.activity.ImageScanResultActivity;
import com.mn.idphoto.ui.activity.WebviewActivity;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * IndexFragment's hand-over for plant (104) and animal (103): the picture at filesDir/pic.jpg goes
 * to the classification service; a result with an encyclopedia entry opens ImageScanResultActivity
 * (its link and save: ImageScanResultActivityTest),
 * one without shows the dialog whose "百科一下" searches the encyclopedia.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduImageParserTest {

    private final StubServer server = new StubServer();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The picture file that scanImage reads and that draw replaces.
     */
    private final String path = ImageUtils.getPicFile(activity).getAbsolutePath();

    @Before
    public void start() throws Exception {
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aPlantWithAnEntryOpensTheResultScreen() throws Exception {
        // A green square 280 pixels wide covers 10..290 of the 300-pixel frame.
        draw(Color.rgb(40, 170, 60), 280);
        LoadingDialog loading = scan(AiDataParser.IMAGE_TYPE_PLANT);
        Intent result = null;
        // The result screen is started after scanImage returns, so this drains the looper until an
        // intent appears.
        for (int i = 0; i < 200 && result == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            result = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ImageScanResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen gets the name, its entry link and a description that starts with the
        // name followed by a colon.
        assertEquals("绿萝", result.getStringExtra("key_name"));
        assertEquals("https://baike.baidu.com/item/绿萝", result.getStringExtra("key_link"));
        assertTrue(result.getStringExtra("key_desc").startsWith("绿萝："));
        // Opening the result screen must also dismiss the loading dialog.
        assertTrue(!loading.isShowing());
    }

    @Test
    public void anAnimalWithoutAnEntryShowsTheDialogWhoseButtonSearchesTheEncyclopedia() throws Exception {
        // A yellow square 140 pixels wide covers 10..150.
        draw(Color.rgb(230, 200, 40), 140);
        scan(AiDataParser.IMAGE_TYPE_ANIMAL);
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof ImageTextDialog); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ImageTextDialog dialog = (ImageTextDialog) ShadowDialog.getLatestDialog();
        // The dialog shows the recognised name after a label, and its confirm button carries the
        // search label.
        assertEquals("识别结果：长颈鹿", dialog.contentView.getText().toString());
        assertEquals("百科一下", ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        dialog.confirmButton.performClick();
        // The intent is read from the Application shadow rather than the activity's, so the button
        // starts WebviewActivity through the application context.
        Intent web = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // key_url carries the name percent-encoded as UTF-8 in the word parameter.
        assertEquals("https://baike.baidu.com/search/none?word=%E9%95%BF%E9%A2%88%E9%B9%BF", web.getStringExtra("key_url"));
    }

    @Test
    public void aReplyWithAnErrorCodeSaysRecognitionFailed() throws Exception {
        // Text bytes in place of image data, so nothing can be recognised from the file.
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        LoadingDialog loading = scan(AiDataParser.IMAGE_TYPE_PLANT);
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A failed recognition shows a toast and opens neither a dialog nor a screen.
        assertEquals("识别失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!loading.isShowing());
    }

    /** A grey picture with a square of the colour size pixels wide in a 300 x 300 frame. */
    private void draw(int colour, int size) throws Exception {
        // For example, size 280 gives a square from 10 to 290, leaving a 10-pixel grey margin on
        // every side.
        Bitmap photo = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        Paint paint = new Paint();
        paint.setColor(colour);
        new Canvas(photo).drawRect(10, 10, 10 + size, 10 + size, paint);
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Returns as soon as the scan is started, so callers must poll for its outcome.
     */
    private LoadingDialog scan(int type) {
        LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        BaiduImageParser.scanImage(activity, path, loading, type);
        return loading;
    }
}
