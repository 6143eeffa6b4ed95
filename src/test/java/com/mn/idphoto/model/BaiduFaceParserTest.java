/*
 * Draws a picture with or without a face-like oval, writes it to the shared picture file and runs
 * scanFace for each result code, then reads the dialog that takes over from the loading one.
 * Expected values come from the raw reply that RemoteSegmentApi.request returns for code 201. The
 * test therefore follows whatever face StubServer reports rather than fixed numbers.
 */
package com.mn.idphoto.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.TextView;

import app.idphoto.common.network.api.RemoteSegmentApi;
import app.photo.ImageUtils;
import app.ui.dialog.LoadingDialog;
import app.ui.dialog.ResultShareDialog;

import com.mn.idphoto.R;
import com.mn.idphoto.stub.StubServer;

import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * IndexFragment's hand-over for face score (201), age (202) and gender (203): the picture at
 * filesDir/pic.jpg goes to the face service and the dialog shows what it found there.
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduFaceParserTest {

    private final StubServer server = new StubServer();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The picture file that scanFace reads and that write replaces in each test.
     */
    private final String path = ImageUtils.getPicFile(activity).getAbsolutePath();

    /**
     * Each test starts the server itself, and this stops it even when an assertion fails.
     */
    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void scoreAgeAndGenderComeFromTheFaceInThePicture() throws Exception {
        server.start();
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 90, 200));
        Paint skin = new Paint();
        // A vertical skin-tone gradient across the oval, on a blue background.
        skin.setShader(new LinearGradient(0, 60, 0, 340, Color.rgb(235, 180, 150), Color.rgb(170, 110, 80), Shader.TileMode.CLAMP));
        new Canvas(photo).drawOval(70, 60, 230, 340, skin);
        write(photo);
        // The first entry of face_list in the service's result object.
        JSONObject face = new JSONObject(RemoteSegmentApi.request(path, 201)).getJSONObject("result").getJSONArray("face_list").getJSONObject(0);

        ResultShareDialog score = (ResultShareDialog) scan(AiDataParser.TYPE_FACE_SCORE);
        // Integer arithmetic maps a beauty value of 0..100 onto 60..100. For example, beauty 55
        // gives 55 * 40 = 2200, then / 100 = 22, then 60 + 22 = 82.
        assertEquals(String.valueOf(60 + face.getInt("beauty") * 40 / 100), score.score);

        int age = face.getInt("age");
        ResultShareDialog ageDialog = (ResultShareDialog) scan(AiDataParser.TYPE_AGE);
        // Ages above 30 drop by 2 and ages from 21 to 30 drop by 1: 35 gives 33, 25 gives 24, and
        // 18 stays 18.
        assertEquals(String.valueOf(age > 30 ? age - 2 : age > 20 ? age - 1 : age), ageDialog.age);

        Dialog gender = scan(AiDataParser.TYPE_SEX);
        JSONObject g = face.getJSONObject("gender");
        String text = ((TextView) gender.findViewById(R.id.content)).getText().toString();
        // The probability is scaled as a double, so 0.5 prints as "50.0"; the text ends in "% "
        // with a trailing space.
        assertEquals(("male".equals(g.getString("type")) ? "该用户男性概率为 " : "该用户女性概率为 ") + g.getDouble("probability") * 100.0 + "% ", text);
    }

    @Test
    public void aPictureWithoutAFaceSaysSo() throws Exception {
        server.start();
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 90, 200));
        // A plain blue picture with no oval.
        write(photo);
        Dialog dialog = scan(AiDataParser.TYPE_FACE_SCORE);
        assertEquals("未检测到脸部", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
    }

    private void write(Bitmap photo) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Shows a loading dialog, starts the scan and polls for up to ten seconds (200 rounds of 50
     * ms) while the loading dialog is still the latest one. It then requires the loading dialog to
     * be dismissed and returns the dialog that followed it.
     */
    private Dialog scan(int code) throws Exception {
        LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        BaiduFaceParser.scanFace(activity, path, loading, code);
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == loading; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(!loading.isShowing());
        return ShadowDialog.getLatestDialog();
    }
}
