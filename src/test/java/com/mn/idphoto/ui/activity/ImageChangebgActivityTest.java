/*
 * Tests the change-background screen, which reads its cut-out as a Base64 PNG from the static
 * ImageChangebgActivity.imagePath. open makes every pixel of IdPhotoTest's exact background blue
 * transparent, so the composed view's top-left corner shows whichever background is chosen. The
 * tests cover each colour option and reset, a picked picture as background, saving to the camera
 * folder, and a cut-out that does not decode.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.util.Base64;
import android.view.View;

import app.photo.ImageUtils;

import com.mn.idphoto.R;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The change-background screen, opened with a cut-out as ForegroundResultSubscriber hands it on. */
@RunWith(RobolectricTestRunner.class)
public class ImageChangebgActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ImageChangebgActivity open() throws Exception {
        Bitmap portrait = BitmapFactory.decodeFile(IdPhotoTest.picture(new File(app.getCacheDir(), "p.png"), true).getPath());
        // getPixel reads the decoded original while setPixel writes a mutable ARGB_8888 copy.
        Bitmap cutOut = portrait.copy(Bitmap.Config.ARGB_8888, true);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 300; x++) {
                // An exact colour match works because picture saves a lossless PNG; skin pixels
                // keep their colour.
                if (portrait.getPixel(x, y) == Color.rgb(67, 142, 219)) cutOut.setPixel(x, y, Color.TRANSPARENT);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cutOut.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Stored NO_WRAP as the screen expects it, before the activity is built and reads it.
        ImageChangebgActivity.imagePath = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        return Robolectric.buildActivity(ImageChangebgActivity.class).setup().get();
    }

    /** The composed picture's top-left corner, where the cut-out is transparent. */
    private static int corner(ImageChangebgActivity screen) {
        // captureView renders the container, cut-out over background, into a bitmap; (2, 2) is
        // transparent in the cut-out.
        return ImageUtils.captureView(screen.bgContainer).getPixel(2, 2);
    }

    @Test
    public void eachBackgroundOptionAndResetChangeTheContainer() throws Exception {
        ImageChangebgActivity screen = open();
        int[] options = {R.id.bg_option_1, R.id.bg_option_2, R.id.bg_option_3, R.id.bg_option_4, R.id.bg_option_5};
        // Option n paints colours[n]; reset must return to the first option's red.
        int[] colours = {Color.rgb(220, 40, 40), Color.rgb(30, 110, 230), Color.WHITE, Color.rgb(60, 180, 90), Color.rgb(120, 120, 120)};
        for (int i = 0; i < 5; i++) {
            screen.findViewById(options[i]).performClick();
            assertEquals(colours[i], corner(screen));
        }
        screen.findViewById(R.id.change_bg_reset).performClick();
        assertEquals(colours[0], corner(screen));
    }

    @Test
    public void anotherPictureAsBackgroundShowsIt() throws Exception {
        Bitmap green = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.rgb(20, 200, 20));
        // The picker lists the public Pictures folder; grid item 0 is taken as this green field.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "field.png");
        file.getParentFile().mkdirs();
        green.compress(Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(file));
        ImageChangebgActivity screen = open();

        screen.findViewById(R.id.change_bg_other).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick.intent).setup().get();
        picker.grid.performItemClick(null, 0, 0);
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // IdPhotoTest.waitFor does not fail on timeout, so the assertions below report a missing
        // preview.
        IdPhotoTest.waitFor(() -> screen.previewImage.getDrawable() != null);

        assertEquals(View.VISIBLE, screen.previewImage.getVisibility());
        // Green in the corner shows the picked picture now sits behind the transparent cut-out.
        assertEquals(Color.rgb(20, 200, 20), corner(screen));
    }

    @Test
    public void saveWritesAGalleryPictureOfTheOriginalsSize() throws Exception {
        File gallery = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        gallery.mkdirs();
        ImageChangebgActivity screen = open();
        // Option 2 is the blue (30, 110, 230).
        screen.findViewById(R.id.bg_option_2).performClick();
        screen.findViewById(R.id.save_button).performClick();

        File[] saved = gallery.listFiles();
        assertEquals(1, saved.length);
        Bitmap photo = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved picture keeps the original's 300x400 size.
        assertEquals(300, photo.getWidth());
        assertEquals(400, photo.getHeight());
        // Ranges rather than the exact option colour let small shifts from encoding pass.
        assertTrue(Color.blue(photo.getPixel(3, 3)) > 200 && Color.red(photo.getPixel(3, 3)) < 60);

        // a cut-out that does not decode leaves nothing to save, and the screen stays
        ImageChangebgActivity.imagePath = Base64.encodeToString("no picture".getBytes(), Base64.NO_WRAP);
        ImageChangebgActivity empty = Robolectric.buildActivity(ImageChangebgActivity.class).setup().get();
        empty.findViewById(R.id.save_button).performClick();
        // The gallery still holds only the earlier picture.
        assertEquals(1, gallery.listFiles().length);
    }
}
