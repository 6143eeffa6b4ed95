/*
 * Exercises TranslateActivity against a StubServer that is started before each test and stopped
 * after it. The tests cover choosing languages in its dialog, translating typed text, swapping
 * direction, copying either box to the clipboard, error toasts without a network, and a photo
 * taken through ScanTranslateActivity whose recognised text comes back for translation. Results
 * arrive from background work posted to the main looper. The helpers open, pick and translate
 * drive the screen, while waitFor and waitForToast poll the looper until the expected text
 * appears. The camera test swaps in TextCamera, so the shot is a known picture of the words hello
 * world.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.camera.CameraExecutor;
import app.photo.ImageUtils;

import com.mn.idphoto.R;
import com.mn.idphoto.stub.StubServer;
import com.mn.idphoto.ui.activity.scan.ScanTranslateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TranslateActivityTest {

    private final StubServer server = new StubServer();

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static TranslateActivity open() {
        // The activity is built from an explicit intent without extras, and setup() takes it
        // through create, start and resume before it is returned.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TranslateActivity.class);
        return Robolectric.buildActivity(TranslateActivity.class, intent).setup().get();
    }

    /** Runs the main looper until the condition holds (io-thread work posts back to it). */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 250 rounds of 20 ms, about five seconds, and returns quietly when
        // time runs out, so callers assert the outcome themselves.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void waitForToast(String text) throws InterruptedException {
        // The toast is compared again after the wait, so a toast that never shows fails with the
        // expected and latest texts side by side.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void pick(TranslateActivity activity, String name) {
        // Walks the rows of the language dialog's container and clicks the first row whose text
        // view matches the name; a missing language fails with AssertionError instead of leaving
        // the dialog open.
        for (int i = 0; i < activity.languageDialog.container.getChildCount(); i++) {
            View row = activity.languageDialog.container.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                row.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    private static String translate(TranslateActivity activity, String text) throws InterruptedException {
        activity.etContent.setText(text);
        // The result box is cleared first, so the wait below ends only on a new translation and
        // not on text left by an earlier call; if nothing arrives within about five seconds, the
        // empty string is returned and the caller's assertion fails.
        activity.etTranslate.setText("");
        activity.tvTranslateStart.performClick();
        waitFor(() -> activity.etTranslate.length() > 0);
        return activity.etTranslate.getText().toString();
    }

    @Test
    public void picksSourceAndTargetAndShowsTheTranslation() throws Exception {
        TranslateActivity activity = open();
        activity.tvFromTranslate.performClick();
        pick(activity, "英语");
        // Choosing a source leaves the target on Chinese, the same check that is repeated at the
        // end after a target was picked.
        assertEquals("中文", activity.tvToTranslate.getText().toString());
        activity.tvToTranslate.performClick();
        pick(activity, "日语");

        assertEquals("こんにちは 世界 [again]", translate(activity, "Hello world again"));
        waitForToast("翻译完成");
        // The chosen target is stored under translate_to as the code jp, not as the label shown.
        assertEquals("jp", ImageUtils.getStringPref("translate_to", ""));

        // the source list again, after the target list
        activity.tvFromTranslate.performClick();
        // After this pick the target reads Chinese again, so choosing a source after a target was
        // chosen resets the target.
        pick(activity, "泰语");
        assertEquals("中文", activity.tvToTranslate.getText().toString());
    }

    @Test
    public void swapTranslatesTheOtherWay() throws Exception {
        TranslateActivity activity = open();
        // Swapping the starting pair gives English to Chinese, and the server then answers the
        // English phrase in Chinese.
        activity.findViewById(R.id.ivTranslateReverse).performClick();
        assertEquals("英语", activity.tvFromTranslate.getText().toString());
        assertEquals("中文", activity.tvToTranslate.getText().toString());
        assertEquals("谢谢", translate(activity, "thank you"));
    }

    @Test
    public void copiesEitherSide() throws Exception {
        TranslateActivity activity = open();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        activity.etContent.setText("猫");
        activity.etTranslate.setText("cat");
        // ivTransCopy copies the source box and ivTransCopy1 copies the result box, each replacing
        // the clipboard's primary clip.
        activity.findViewById(R.id.ivTransCopy).performClick();
        assertEquals("猫", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitForToast("复制成功");
        activity.findViewById(R.id.ivTransCopy1).performClick();
        assertEquals("cat", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void equalLanguagesCopyTheTextAndBlankInputAsksForText() throws Exception {
        ImageUtils.putStringPref("translate_from", "en");
        ImageUtils.putStringPref("translate_to", "en");
        TranslateActivity activity = open();
        activity.etContent.setText("hello");
        activity.tvTranslateStart.performClick();
        // With both languages set to en, the text is copied straight across and checked at once
        // without waiting, so this path fills the box during the click itself.
        assertEquals("hello", activity.etTranslate.getText().toString());

        // Setting toLang directly makes the languages differ, so the blank-input check is reached;
        // text of spaces only counts as blank and leaves the earlier result in place.
        activity.toLang = "zh";
        activity.etContent.setText("  ");
        activity.tvTranslateStart.performClick();
        waitForToast("请输入待翻译内容");
        assertEquals("hello", activity.etTranslate.getText().toString());
    }

    @Test
    public void withoutNetworkTheCodesMessagesShow() throws Exception {
        // With the server stopped the request fails and the result box stays empty.
        server.stop();
        TranslateActivity activity = open();
        activity.etContent.setText("hello");
        activity.tvTranslateStart.performClick();
        waitForToast("网络错误");
        assertEquals("", activity.etTranslate.getText().toString());

        // With no active network, replaying a result with request code 12 and result code 3001
        // that carries a language pair gives the no-network message instead of the request error.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.onActivityResult(12, 3001, new Intent().putExtra("translate_from", "zh").putExtra("translate_to", "en"));
        waitForToast("网络好像断掉了，请检查～");
        // Restarting the server means stopServer in @After stops a running server, as it does in
        // every other test.
        server.start();
    }

    /** Robolectric's camera, whose picture is "hello world" printed black on white. */
    @Implements(Camera.class)
    public static class TextCamera extends ShadowCamera {
        /**
         * Only the jpeg callback is called, with a 900 by 240 white JPEG at quality 95 showing
         * hello world in 80-pixel text from x 220 on baseline 150; shutter and raw are never
         * called, and the camera argument is null.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(900, 240, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.WHITE);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(80);
            new Canvas(picture).drawText("hello world", 220, 150, paint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    private static void settleCamera() throws Exception {
        // Each of the four rounds waits on an empty task submitted to CameraExecutor's executor
        // and then runs the main looper, so work passing between that executor and the main thread
        // gets several turns after a camera click.
        for (int i = 0; i < 4; i++) {
            CameraExecutor.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    @Config(shadows = TextCamera.class)
    public void photoTranslateReadsThePictureAndTranslatesItsText() throws Exception {
        // The permissions are granted before any screen opens, since the scan screen works with
        // the camera and storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TranslateActivity activity = open();
        activity.findViewById(R.id.ivTranslateAlbum).performClick();
        // The album button starts ScanTranslateActivity for a result, and its intent is replayed
        // into a real instance so that instance's own result can be fed back below.
        ShadowActivity.IntentForResult scanIntent = shadowOf(activity).getNextStartedActivityForResult();
        ScanTranslateActivity scan = Robolectric.buildActivity(ScanTranslateActivity.class, scanIntent.intent).setup().get();

        scan.leftLangText.performClick();
        // English is chosen on the left and Korean on the right in the scan screen's language
        // dialog.
        scan.languageDialog.findViewById(R.id.btn_en).performClick();
        scan.rightLangText.performClick();
        scan.languageDialog.findViewById(R.id.btn_kr).performClick();
        assertEquals("韩语", scan.rightLangText.getText().toString());
        scan.findViewById(R.id.shutter_button).performClick();
        settleCamera();
        scan.maskLayout.findViewById(R.id.recognize_btn).performClick();
        settleCamera();

        // The scan screen's result code and intent are delivered to TranslateActivity as the
        // answer to its request, and the recognised text with the Korean target then leads to a
        // translation.
        shadowOf(activity).receiveResult(scanIntent.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        waitFor(() -> activity.etTranslate.length() > 0);
        // trim allows for whitespace around the recognised text.
        assertEquals("hello world", activity.etContent.getText().toString().trim());
        assertEquals("안녕하세요 세계", activity.etTranslate.getText().toString());
        assertEquals("韩语", activity.tvToTranslate.getText().toString());
    }
}
