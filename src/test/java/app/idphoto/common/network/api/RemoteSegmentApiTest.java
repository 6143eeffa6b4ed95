/*
 * Runs against a StubServer that is started for the test and stopped in finally, even when an
 * assertion fails. The test draws a synthetic portrait, writes it as a PNG in the app's files
 * directory, sends it through segment and decodes the reply's foreground.
 */
package app.idphoto.common.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.mn.idphoto.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cut-out as SizeDetailActivity and MainActivity ask for it (segment(path, 204)) and as
 * ImageChangebgActivity turns it into a picture (loadBitmap): the person stays, the background
 * goes, and a picture of background alone has no foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSegmentApiTest {

    @Test
    public void cutOutKeepsThePersonAndAPlainPictureHasNone() throws Exception {
        StubServer server = new StubServer();
        server.start();
        try {
            Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            // A blue background with a skin-tone oval spanning x 30 to 90 and y 20 to 140,
            // standing in as the person.
            photo.eraseColor(Color.rgb(60, 120, 230));
            Paint paint = new Paint();
            paint.setColor(Color.rgb(220, 170, 140));
            new Canvas(photo).drawOval(30, 20, 90, 140, paint);
            String reply = RemoteSegmentApi.segment(write(photo, "person.png"), 204);

            Bitmap cutOut = RemoteSegmentApi.loadBitmap(new JSONObject(reply).optString("foreground"));
            // Point (5, 5) lies outside the oval, so its alpha must be 0; (60, 80) is the oval's
            // center and must keep the drawn color.
            assertEquals(120, cutOut.getWidth());
            assertEquals(0, Color.alpha(cutOut.getPixel(5, 5)));
            assertEquals(Color.rgb(220, 170, 140), cutOut.getPixel(60, 80));

            Bitmap plain = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            plain.eraseColor(Color.WHITE);
            reply = RemoteSegmentApi.segment(write(plain, "plain.png"), 204);
            // An all-white picture gives an empty foreground string, and loadBitmap turns that
            // into null.
            assertEquals("", new JSONObject(reply).optString("foreground"));
            assertNull(RemoteSegmentApi.loadBitmap(""));
        } finally {
            server.stop();
        }
    }

    /**
     * Saves the bitmap as a PNG, which keeps every pixel exactly, and returns the absolute path
     * that segment takes.
     */
    static String write(Bitmap bitmap, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
