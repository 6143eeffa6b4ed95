/*
 * Tests the member area's tool rows. Without VIP status the four rows checked here show
 * VipRewardDialog and start nothing. With key_vip_status set to "1", every row starts its own
 * screen, with type_select 8 for image-to-PDF and 9 for the Cets row. A scanner result is passed
 * on to CodeResultActivity. Without permissions, an explaining MessageDialog leads to request 801
 * for storage or 800 for the camera, and a denial shows a toast.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import app.photo.ImageUtils;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.VipRewardDialog;

import com.king.zxing.CaptureActivity;
import com.mn.idphoto.ui.activity.scan.CetsActivity;
import com.mn.idphoto.ui.activity.scan.ImageToPdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MemberAreaTest {

    /** Taps the row past the screen's one-second guard and returns the screen it started. */
    private static Intent open(UserCustomActivity activity, View row) {
        activity.lastClickTime = 0;
        row.performClick();
        // Returns null when the tap started no activity, which is what the gated and permission
        // checks expect.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void withVipAndPermissionsEachRowOpensItsToolAndWithoutVipTheRewardDialogShows() {
        // All three permissions are granted before the activity is built, so only the VIP check
        // decides what each tap does.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        UserCustomActivity activity = Robolectric.buildActivity(UserCustomActivity.class).setup().get();
        for (View gated : new View[]{activity.rlImageToPdf, activity.rlPdfToImage, activity.rlExcelToImage, activity.rlHtmlToPdf}) {
            assertNull(open(activity, gated));
            assertTrue(ShadowDialog.getLatestDialog() instanceof VipRewardDialog);
            // Each reward dialog is dismissed before the next tap so the dialogs do not pile up.
            ShadowDialog.getLatestDialog().dismiss();
        }

        // The activity is not rebuilt after the preference changes, so the VIP status is evidently
        // read at tap time.
        ImageUtils.putStringPref("key_vip_status", "1");
        Intent imageToPdf = open(activity, activity.rlImageToPdf);
        assertEquals(ImageToPdfActivity.class.getName(), imageToPdf.getComponent().getClassName());
        // getIntExtra defaults to 0 here, so a missing type_select fails the check instead of
        // passing by chance.
        assertEquals(8, imageToPdf.getIntExtra("type_select", 0));
        Intent cets = open(activity, activity.rlCets);
        assertEquals(CetsActivity.class.getName(), cets.getComponent().getClassName());
        assertEquals(9, cets.getIntExtra("type_select", 0));
        // Each pair is a row view and the class of the screen its tap should start.
        Object[][] rows = {{activity.rlPdfToImage, PDFToImageActivity.class}, {activity.rlExcelToImage, ExcelToImageActivity.class},
                {activity.rlHtmlToPdf, HtmlToPdfActivity.class}, {activity.rlCodeDesign, CodeDesignActivity.class},
                {activity.rlID, HouseIdActivity.class}, {activity.tvHistory, HistoryActivity.class}, {activity.rlCode, CaptureActivity.class}};
        for (Object[] row : rows) {
            Intent started = open(activity, (View) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
        }

        // the scanner's answer (request 1000) opens the result screen with the text
        shadowOf(activity).receiveResult(new Intent(activity, CaptureActivity.class), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://shop.example/a"));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("https://shop.example/a", result.getStringExtra("code_result"));
    }

    @Test
    public void withoutPermissionsTheToolsAskForThemFirst() {
        // VIP is on but no permissions are granted, so the permission path is what gets tested.
        ImageUtils.putStringPref("key_vip_status", "1");
        UserCustomActivity activity = Robolectric.buildActivity(UserCustomActivity.class).setup().get();
        assertNull(open(activity, activity.rlPdfToImage));
        MessageDialog explain = (MessageDialog) ShadowDialog.getLatestDialog();
        // Confirming the explaining dialog triggers the storage permission request, code 801.
        explain.confirmButton.performClick();
        assertEquals(801, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(801, shadowOf(activity).getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("文件读取失败", ShadowToast.getTextOfLatestToast());

        // with storage granted, the QR scan still asks for the camera (800)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(activity, activity.rlCode);
        // The camera request uses code 800, separate from the storage request's 801.
        assertEquals(800, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(800, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("相机打开失败", ShadowToast.getTextOfLatestToast());
    }
}
