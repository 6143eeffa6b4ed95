/*
 * Drives the app's text recognition from a saved picture to its result, in Robolectric. Each test
 * draws lines of text into a JPEG at the app's picture file and hands that path to OcrHelper,
 * ParsedOcrCallback or TencentAiParser. It then checks what comes back: the JSON reply, the screen
 * the parser started with its intent, the stored database row, or a toast. A StubServer is started
 * before each test and stopped after it. RxJava's IO scheduler is swapped for the immediate
 * scheduler, so work sent to it runs on the calling thread.
 */
package com.mn.idphoto.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Looper;
import android.provider.ContactsContract;

import app.photo.ImageUtils;
import app.photo.OcrHelper;
import app.photo.ParsedOcrCallback;
import app.ui.dialog.LoadingDialog;

import com.baidu.ocr.sdk.exception.OCRError;
import com.mn.idphoto.R;
import com.mn.idphoto.db.OrmDBHelper;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.db.entity.EventType;
import com.mn.idphoto.stub.StubServer;
import com.mn.idphoto.ui.activity.ScanResultActivity;
import com.mn.idphoto.ui.activity.UserCardActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Text recognition from the point IndexFragment.onActivityResult hands the camera's picture
 * (files/pic.jpg) over: resultCode 1 to OcrHelper (Baidu), the others to TencentAiParser, against
 * the stand-in services, which read the picture with tesseract.
 */
@RunWith(RobolectricTestRunner.class)
public class TextRecognitionTest {

    /**
     * Robolectric's application; the activities the code under test starts are read from its
     * shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own StubServer, started in
     * setUp.
     */
    private final StubServer server = new StubServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // Sends Schedulers.io() work to the calling thread, so calls made through RxJava's IO
        // scheduler finish before the test's next line.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
    }

    @After
    public void tearDown() {
        // Undoes the hook before the server stops, so later tests do not inherit the immediate IO
        // scheduler.
        RxJavaHooks.reset();
        server.stop();
    }

    /** The camera's picture: the lines printed black on white. */
    private String picture(String... lines) throws Exception {
        // The height is 60 px plus 70 px per line, so two lines give a 1000x200 bitmap with
        // baselines at y=80 and y=150.
        Bitmap bitmap = Bitmap.createBitmap(1000, 60 + 70 * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(40);
        // Each line starts 40 px from the left, and each baseline sits 70 px below the last,
        // matching the height formula above.
        for (int i = 0; i < lines.length; i++) canvas.drawText(lines[i], 40, 80 + 70 * i, paint);
        // Writes to ImageUtils.getPicFile, the file the app reads, and replaces any picture an
        // earlier test left there.
        File file = ImageUtils.getPicFile(app);
        try (OutputStream out = new FileOutputStream(file)) {
            // The stream is closed by try-with-resources before the path is returned, so the file
            // is complete when it is read.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private LoadingDialog shownDialog() {
        // A dialog needs an activity window, so a plain Activity is built through setup first;
        // tests later check whether the code under test dismissed it.
        LoadingDialog dialog = new LoadingDialog(Robolectric.buildActivity(Activity.class).setup().get());
        dialog.show();
        return dialog;
    }

    /** The screen the parser started from the application, built with the intent it was given. */
    private <T extends Activity> T started(Class<T> screen) {
        // Runs the work queued on the main looper, so a screen started from posted work is
        // recorded before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent from the queue; a null here fails the test on
        // the next line.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building the activity with the captured intent gives it the same extras the parser put
        // in.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void printedTextComesBackInTheResultScreenAndIsStoredAsATextRecord() throws Exception {
        // One Latin line and one Chinese line; the expected text is each line followed by a
        // newline.
        String path = picture("Hello recognition", "识别的文字");
        CountDownLatch done = new CountDownLatch(1);
        // hasError is static and keeps its value across tests, so it is cleared first and the
        // later assertion reflects only this recognition.
        OcrHelper.hasError = false;
        // IndexFragment, resultCode 1 (the text scan)
        OcrHelper.recognizeImage(app, path, json -> {
            // The test expects result code 1 to start ScanResultActivity and store an EVENT_SCAN
            // row, as checked below.
            AiDataParser.toResult(1, json);
            done.countDown();
        });
        // await returns false after 60 seconds without a count-down, so a callback that never
        // comes fails here.
        assertTrue(done.await(60, TimeUnit.SECONDS));
        // read by the first service, not its fallbacks
        assertFalse(OcrHelper.hasError);
        ScanResultActivity activity = started(ScanResultActivity.class);

        assertEquals("Hello recognition\n识别的文字\n", activity.tvContent.getText().toString());
        // Selects the rows whose "type" column is EVENT_SCAN; exactly one row means the scan was
        // stored once.
        List<CalendarEntity> rows = OrmDBHelper.getInstance().getQueryByWhere(CalendarEntity.class, "type", new String[]{EventType.EVENT_SCAN + ""});
        assertEquals(1, rows.size());
        JSONObject data = new JSONObject(rows.get(0).getData());
        assertEquals("Hello recognition\n识别的文字\n", data.getString("text"));
        // The stored image path must point to a non-empty file.
        assertTrue(new File(data.getString("image")).length() > 0);
    }

    @Test
    public void withNoBaiduTokenTencentsTextReachesTheCaller() throws Exception {
        String path = picture("Hello recognition");
        // A one-element array lets the lambda write the reply.
        String[] reply = new String[1];
        // as the Baidu SDK reports a failed token
        new ParsedOcrCallback(app, path, json -> reply[0] = json).onError(new OCRError(-1, "no token"));

        // parseDefault turns the reply into lines that each end in a newline, so one printed line
        // gives "Hello recognition\n".
        assertEquals("Hello recognition\n", AiDataParser.parseDefault(new JSONObject(reply[0])));
        shadowOf(Looper.getMainLooper()).idle();
        // No screen is started: the reply goes to the callback only.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theSdkPathSendsALargePhotoScaledDownAndUpright() throws Exception {
        // a camera photo 3000x1500 whose EXIF says to turn it a quarter clockwise
        Bitmap bitmap = Bitmap.createBitmap(3000, 1500, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        File file = ImageUtils.getPicFile(app);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(file.getAbsolutePath());
        // Writes the orientation tag into the JPEG in place, so the decoder has to honour it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        // Removes cache files whose names are only digits, so the count below sees just the file
        // this call writes.
        for (File old : app.getCacheDir().listFiles((dir, name) -> name.matches("\\d+"))) old.delete();

        // The callback does nothing; only the file written to the cache is checked.
        OcrHelper.recognizeWithToken(app, file.getAbsolutePath(), json -> { });
        File[] sent = app.getCacheDir().listFiles((dir, name) -> name.matches("\\d+"));
        assertEquals(1, sent.length);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without decoding pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sent[0].getAbsolutePath(), options);
        // Scaling 3000x1500 so its long side is 1280 gives 1280x640, and the quarter turn swaps
        // the sides to 640 wide by 1280 high.
        assertEquals(640, options.outWidth);
        assertEquals(1280, options.outHeight);
    }

    @Test
    public void anIdFrontReplyFillsTheStructuredFields() throws Exception {
        String path = picture("姓名 张三", "性别 男  民族 汉", "出生 1990年1月1日", "住址 北京市东城区景山前街4号", "公民身份号码 110101199001011234");
        LoadingDialog dialog = shownDialog();
        // Result code 3 with no listener. The expected text puts each field on its own
        // "label:value" line, splits out the ethnicity, and moves the ID number ahead of the
        // address.
        TencentAiParser.scanText(path, dialog, 3);
        ScanResultActivity activity = started(ScanResultActivity.class);

        // The dialog passed in must be dismissed once the result is shown.
        assertFalse(dialog.isShowing());
        assertEquals("姓名:张三\n性别:男\n民族:汉\n出生:1990年1月1日\n公民身份号码:110101199001011234\n住址:北京市东城区景山前街4号\n",
                activity.tvContent.getText().toString());
    }

    @Test
    public void aFailedIdScanFallsBackToTheGeneralRecognitionWhoseReplyTheListenerGets() throws Exception {
        String path = picture("Hello recognition");
        CountDownLatch done = new CountDownLatch(1);
        JSONObject[] reply = new JSONObject[1];
        // type keeps resultCode only when onResult ran on the main looper and -1 otherwise, so
        // asserting 1 checks both the code and the thread.
        int[] type = new int[1];
        // as HouseIdActivity scans an ID front; the picture holds no ID card, so the ID service fails
        TencentAiParser.scanText(path, shownDialog(), 3, new TencentAiParser.IGetJSON() {
            @Override
            public void onError() {
                // onError also counts down so a failure ends the wait; reply then stays null and
                // the later assertions fail.
                done.countDown();
            }

            @Override
            public void onResult(JSONObject json, int resultCode) {
                reply[0] = json;
                type[0] = Looper.myLooper() == Looper.getMainLooper() ? resultCode : -1;
                done.countDown();
            }
        });
        // the listener runs on the main thread, as the views it fills require
        for (int i = 0; i < 3000 && done.getCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, done.getCount());

        // Code 1 is the text scan's code, so the fallback's reply is reported as general text and
        // not under the ID code 3.
        assertEquals(1, type[0]);
        assertEquals("Hello recognition\n", AiDataParser.parseDefault(reply[0]));
    }

    @Test
    public void aBusinessCardBecomesAContact() throws Exception {
        // Full-width colons separate each label from its value.
        String path = picture("姓名：李四", "手机：13800138000", "邮箱：lisi@example.com");
        // Result code 109 is expected to open UserCardActivity.
        TencentAiParser.scanText(path, shownDialog(), 109);
        UserCardActivity activity = started(UserCardActivity.class);

        // One result row for each of the three recognized fields.
        assertEquals(3, activity.llResults.getChildCount());
        // Puts an address straight into cardFields, as an edit would, to check that it reaches the
        // contact intent's postal extra.
        activity.cardFields.put("地址", "北京市海淀区");
        activity.findViewById(R.id.rl_save).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, contact.getAction());
        assertEquals("李四", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("13800138000", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("lisi@example.com", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        assertEquals("北京市海淀区", contact.getStringExtra(ContactsContract.Intents.Insert.POSTAL));
    }

    @Test
    public void withNoNetworkTheCodesMessageShows() throws Exception {
        String path = picture("Hello recognition");
        // Stops the server before the call so the request cannot connect.
        server.stop();
        LoadingDialog dialog = shownDialog();
        TencentAiParser.scanText(path, dialog, 0);
        // Runs work posted to the main looper, so the toast and the dismissal have happened before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
