/*
 * Runs the camera screens end to end, using FrameCamera as the camera shadow so every shutter
 * press yields the same grey JPEG. Screens start from an intent with the output path, an optional
 * content type and a type_select code. grantAll grants camera and storage up front in each test
 * except the last, which checks the order of permission requests. After each click, settle waits
 * on the camera executor and drains the main looper. Results are read from result codes and
 * intents, started intents, and the picture at ImageUtils.getPicFile.
 */
package com.mn.idphoto.lib.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import app.camera.CameraExecutor;
import app.ui.dialog.MessageConfirmDialog;
import app.photo.ImageUtils;

import com.mn.idphoto.MainActivity;
import com.mn.idphoto.R;
import com.mn.idphoto.db.entity.CalendarEntity;
import com.mn.idphoto.ui.activity.ImagesActivity;
import com.mn.idphoto.ui.activity.scan.PhoneScannerActivity;
import com.mn.idphoto.ui.activity.scan.ScanFaceScoreActivity;
import com.mn.idphoto.ui.activity.scan.ScanGeneralTextActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraActivityTest.FrameCamera.class)
public class CameraActivityTest {

    /** Robolectric's camera, whose picture is a plain 320x240 grey frame. */
    @Implements(Camera.class)
    public static class FrameCamera extends ShadowCamera {
        /**
         * Ignores the shutter and raw callbacks and calls the JPEG callback at once on the calling
         * thread, with a null Camera. This fixed frame is why the saved pictures decode to 320 by
         * 240.
         */
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap frame = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), null);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and fully sets up the screen. type becomes type_select, and a null contentType leaves
     * that extra out.
     */
    private <T extends CameraActivity> T start(Class<T> screen, int type, String contentType) {
        return Robolectric.buildActivity(screen, intent(screen, type, contentType)).setup().get();
    }

    private Intent intent(Class<? extends CameraActivity> screen, int type, String contentType) {
        Intent intent = new Intent(app, screen);
        // Every screen writes to the same getPicFile path, which the tests later decode to check
        // the result.
        intent.putExtra("outputFilePath", ImageUtils.getPicFile(app).getAbsolutePath());
        if (contentType != null) {
            intent.putExtra("contentType", contentType);
        }
        intent.putExtra("type_select", type);
        return intent;
    }

    private void grantAll() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Lets the camera thread and the main looper finish what each queued for the other. */
    private void settle() throws Exception {
        // Each round waits for an empty task on CameraExecutor.executor to run and then drains the
        // main looper. Four rounds let results pass back and forth between the two threads a few
        // times; a longer chain would need more rounds.
        for (int i = 0; i < 4; i++) {
            CameraExecutor.executor.submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Paint red() {
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        return paint;
    }

    private void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void textScanShutterSavesThePictureAndReturnsCode1() throws Exception {
        grantAll();
        ScanGeneralTextActivity activity = start(ScanGeneralTextActivity.class, 1, "smartType");

        // The shutter opens the crop layout instead of finishing; confirming there saves the
        // picture and returns.
        click(activity, R.id.shutter_button);
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());
        click(activity, R.id.confirm_btn);

        // Result code 1, with the content type from the start intent passed back.
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals("smartType", shadowOf(activity).getResultIntent().getStringExtra("contentType"));
        assertTrue(activity.isFinishing());
        Bitmap saved = BitmapFactory.decodeFile(ImageUtils.getPicFile(app).getAbsolutePath());
        // The saved picture keeps the full 320 by 240 frame.
        assertEquals(320, saved.getWidth());
        assertEquals(240, saved.getHeight());
    }

    @Test
    public void albumPictureGoesThroughTheCropScreenAndIsSavedRotated() throws Exception {
        grantAll();
        File picked = new File(app.getCacheDir(), "album.png");
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        // A 300 by 200 white picture with a 40-pixel red square in its top-left corner, used to
        // tell whether the picture was rotated.
        new Canvas(picture).drawRect(0, 0, 40, 40, red());
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(picked));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        ScanGeneralTextActivity activity = start(ScanGeneralTextActivity.class, 1, "smartType");

        click(activity, R.id.select_pic_button);
        // The album button starts an ACTION_PICK for a result, and receiveResult hands the file
        // URI back as if it had been chosen.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picked picture reaches the crop view after a delay, so this polls for up to one
        // second (50 rounds of 20 ms).
        for (int i = 0; i < 50 && activity.cropImageView.getBitmap() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());
        assertEquals(300, activity.cropImageView.getBitmap().getWidth());

        // One rotation turns 300 by 200 into 200 by 300.
        click(activity, R.id.rotate_btn);
        click(activity, R.id.confirm_btn);

        assertEquals(1, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(ImageUtils.getPicFile(app).getAbsolutePath());
        assertEquals(200, saved.getWidth());
        assertEquals(300, saved.getHeight());
        // the red top-left corner is now top-right
        assertTrue(Color.red(saved.getPixel(185, 15)) > 200 && Color.green(saved.getPixel(185, 15)) < 80);
        assertTrue(Color.green(saved.getPixel(15, 15)) > 200);
    }

    @Test
    public void multiPageScanKeepsTwoShotsAndHandsThemToImagesActivity() throws Exception {
        grantAll();
        // Type 8 opens the multi-page scanner with no content type.
        PhoneScannerActivity activity = start(PhoneScannerActivity.class, 8, null);
        for (int shot = 0; shot < 2; shot++) {
            // The clock moves on before each shot, so every shot happens at a later clock time
            // than the one before.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            click(activity, R.id.shutter_button);
            click(activity, R.id.confirm_btn);
        }
        // Two confirmed shots are kept as two paths, and the counter shows "2".
        assertEquals(2, activity.picPaths.size());
        assertEquals("2", activity.picCountText.getText().toString());
        assertTrue(new File(activity.picPaths.get(1)).length() > 0);

        click(activity, R.id.multi_pic_layout);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), next.getComponent().getClassName());
        // The hand-over uses scan_type 10 even though the screen started with type_select 8. It
        // carries the same path list and a CalendarEntity whose JSON lists both pictures under
        // "pics".
        assertEquals(10, next.getIntExtra("scan_type", 0));
        ArrayList<String> pages = next.getStringArrayListExtra("key_multi_pics");
        assertEquals(activity.picPaths, pages);
        CalendarEntity entity = (CalendarEntity) next.getSerializableExtra("key_entity");
        assertEquals(2, new JSONObject(entity.getData()).getJSONArray("pics").length());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithPicturesThenCancelKeepsTheCropPictureUsable() throws Exception {
        grantAll();
        PhoneScannerActivity activity = start(PhoneScannerActivity.class, 8, null);
        for (int shot = 0; shot < 2; shot++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            click(activity, R.id.shutter_button);
            // The second shot is left unconfirmed, so one path is kept and the crop layout is
            // still showing.
            if (shot == 0) click(activity, R.id.confirm_btn);
        }
        assertEquals(1, activity.picPaths.size());
        assertEquals(View.VISIBLE, activity.cropLayout.getVisibility());

        // With a page kept, finish brings up a MessageConfirmDialog, and cancelling it leaves the
        // activity running.
        activity.finish();
        ((MessageConfirmDialog) ShadowDialog.getLatestDialog()).cancelButton.performClick();
        // the crop screen still shows its picture
        assertTrue(!activity.isFinishing());
        // A recycled bitmap could no longer be drawn or saved.
        assertTrue(!activity.cropImageView.getBitmap().isRecycled());
    }

    @Test
    public void picturesPickedInMultiModeJoinTheListOnTheMainThread() throws Exception {
        grantAll();
        PhoneScannerActivity activity = start(PhoneScannerActivity.class, 8, null);
        ArrayList<String> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(app.getCacheDir(), "page" + i + ".png");
            // Two blank 60 by 80 PNGs stand for the pages chosen in the picker.
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
            picked.add(file.getPath());
        }
        click(activity, R.id.select_pic_button);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Records the live threads before the result arrives, so threads started while handling it
        // can be found afterwards.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        // In multi mode the picker result carries file paths under selectItems instead of a URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", picked));
        // the copying thread posts its result only once both copies are made
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // "Thread-" is the default name prefix of an unnamed java.lang.Thread. Each new one
            // gets up to five seconds to end.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
        // The list is still empty until the main looper runs, which shows it is updated only by a
        // message posted to the main thread.
        assertEquals(0, activity.picPaths.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.picPaths.size());
        assertEquals("2", activity.picCountText.getText().toString());
    }

    @Test
    public void choosingAgeTestOnTheStripReturnsCode202() throws Exception {
        grantAll();
        ScanFaceScoreActivity activity = start(ScanFaceScoreActivity.class, 2, "smartType");
        // Type 2 starts the face-score screen with result code 201.
        assertEquals(201, activity.resultCode);
        // given its own list again, the strip keeps its items
        activity.typeSelectView.setDatas(activity.typeSelectView.items);
        // Still two children, so setDatas replaces the items rather than appending to them.
        assertEquals(2, activity.typeSelectView.getChildCount());

        // The second strip item switches the screen to age, confirmed later by code 202 and the
        // "general" content type.
        activity.typeSelectView.getChildAt(1).performClick();
        click(activity, R.id.shutter_button);
        // The recognize button sits in maskLayout, which is used after the shutter.
        activity.maskLayout.findViewById(R.id.recognize_btn).performClick();
        settle();

        assertEquals(202, shadowOf(activity).getResultCode());
        assertEquals("general", shadowOf(activity).getResultIntent().getStringExtra("contentType"));
        assertTrue(ImageUtils.getPicFile(app).length() > 0);
    }

    @Test
    public void turningThePhoneKeepsTheHomeTabsAndTheCameraPages() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        // Records the home fragments so the list can be compared after the turn.
        List<Fragment> tabs = main.getFragmentManager().getFragments();
        grantAll();
        ImageUtils.putStringPref("key_vip_status", "1");
        ActivityController<ScanGeneralTextActivity> camera =
                Robolectric.buildActivity(ScanGeneralTextActivity.class, intent(ScanGeneralTextActivity.class, 1, "smartType")).setup();
        ScanGeneralTextActivity scan = camera.get();
        // Switches to multi mode before taking two confirmed shots.
        click(scan, R.id.multi_tab);
        for (int shot = 0; shot < 2; shot++) {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            click(scan, R.id.shutter_button);
            click(scan, R.id.confirm_btn);
        }
        // Orientation 0 while in portrait.
        assertEquals(0, scan.cameraLayout.orientation);

        // Switches resources to landscape, sends the change to both controllers and runs five
        // seconds of main-looper time.
        RuntimeEnvironment.setQualifiers("+land");
        home.configurationChange();
        camera.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The controllers still hold the same instances, so neither screen was recreated, and the
        // home fragment list is unchanged.
        assertSame(main, home.get());
        assertEquals(tabs, main.getFragmentManager().getFragments());
        main.mBottomNavigationBar.selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.calendarFragment.isVisible());
        assertSame(scan, camera.get());
        assertTrue(scan.multiMode);
        assertEquals(2, scan.picPaths.size());
        // Multi mode and both paths survive, and the layout orientation becomes 1.
        assertEquals(1, scan.cameraLayout.orientation);
        // the shutter's row is now a column at the right edge
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) scan.findViewById(R.id.shutter_button).getParent()).getOrientation());
    }

    @Test
    public void withoutStorageItAsksForStorageThenForTheCamera() {
        // No permissions are granted in this test.
        ScanGeneralTextActivity activity = start(ScanGeneralTextActivity.class, 1, "smartType");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Storage is requested first, with code 801.
        assertEquals(801, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 0 is PackageManager.PERMISSION_GRANTED. Only after storage is granted is the camera
        // requested, with code 800.
        activity.onRequestPermissionsResult(801, request.requestedPermissions, new int[]{0});

        request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(800, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
    }
}
