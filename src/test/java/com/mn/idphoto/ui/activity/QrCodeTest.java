/*
 * Tests the QR code flow end to end. CodeDesignActivity rejects empty text, makes and saves a code
 * for a URL, and rejects 3000 characters as too long. CaptureActivity, started without a picture,
 * asks the album, decodes the saved file and returns the text as SCAN_RESULT. CodeResultActivity
 * shows that text and opens it in WebviewActivity. Each step's toast is awaited because the work
 * completes after the click returns.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.king.zxing.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class QrCodeTest {

    @Test
    public void madeCodeIsSavedAndScanningItOpensItsLink() throws Exception {
        // Storage is mounted first so the camera folder is created on the mounted storage.
        File camera = new File(FileToolsTest.mountStorage(), "DCIM/Camera");
        camera.mkdirs(); // the device's camera folder
        CodeDesignActivity design = Robolectric.buildActivity(CodeDesignActivity.class).setup().get();
        design.tvDesign.performClick();
        FileToolsTest.await(() -> "请输入二维码文本～".equals(ShadowToast.getTextOfLatestToast()));
        // With no code made, the save button stays hidden.
        assertEquals(View.GONE, design.tvSave.getVisibility());

        // The text mixes non-ASCII characters and a query string, so the round trip checks exact
        // decoding.
        String text = "https://shop.example/门店?id=7";
        design.etContent.setText(text);
        design.tvDesign.performClick();
        FileToolsTest.await(() -> "制作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, design.ivCode.getVisibility());
        design.tvSave.performClick();
        FileToolsTest.await(() -> "图片已保存到相册".equals(ShadowToast.getTextOfLatestToast()));
        // The saved file is later handed to the scanner as the album's pick.
        File[] saved = camera.listFiles();
        assertEquals(1, saved.length);
        // new char[3000] holds only '\0', so the replace yields 3000 copies of one character,
        // which is expected to fail as too long.
        design.etContent.setText(new String(new char[3000]).replace('\0', '码'));
        design.tvDesign.performClick();
        FileToolsTest.await(() -> "内容过长，制作失败～".equals(ShadowToast.getTextOfLatestToast()));

        // The scanner as the member area opens it (no picture given): it asks the album, which hands it the saved one.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries the saved file's URI as its data, which the scanner decodes.
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(saved[0])));
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        String scanned = shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT");
        assertEquals(text, scanned);

        Intent show = new Intent(RuntimeEnvironment.getApplication(), CodeResultActivity.class).putExtra("code_result", scanned);
        CodeResultActivity result = Robolectric.buildActivity(CodeResultActivity.class, show).setup().get();
        assertEquals(text, result.etResult.getText().toString());
        // The load button passes the scanned text on as key_url.
        result.tvLoad.performClick();
        Intent web = shadowOf(result).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(text, web.getStringExtra("key_url"));
    }
}
