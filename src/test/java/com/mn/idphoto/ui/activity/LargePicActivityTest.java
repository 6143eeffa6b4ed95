/*
 * Tests the full-screen picture pager. It checks starting at a given index, resetting a zoomed
 * page to scale 1 after paging, saving the current picture to DCIM/Camera, deleting it with result
 * code 100 and key_delete_path, and hiding delete when key_no_delete is set. It also checks that
 * an index past the end acts on the first page and that an empty list does not finish the screen.
 * picture() writes a solid 60x40 JPEG to the external storage root and returns its path.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.mn.idphoto.ui.customview.scaleimageview.ScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LargePicActivityTest {

    static String picture(String name, int color) throws Exception {
        // Files go in the external storage root, so reusing a name overwrites the earlier picture.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 JPEG; try-with-resources closes the stream, so the file is complete
            // before the activity reads it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    @Test
    public void pagesThroughPicturesSavesOneAndDeletesOne() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("a.jpg", Color.RED));
        paths.add(picture("b.jpg", Color.GREEN));
        paths.add(picture("c.jpg", Color.BLUE));
        // key_index 1 makes the middle picture of the three the starting page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LargePicActivity.class)
                .putStringArrayListExtra("key_files_path", paths).putExtra("key_index", 1);
        LargePicActivity activity = Robolectric.buildActivity(LargePicActivity.class, intent).setup().get();
        assertEquals(3, activity.viewPager.getAdapter().getCount());
        assertEquals(1, activity.viewPager.getCurrentItem());
        // There is one indicator dot for each picture.
        assertEquals(3, activity.dots.size());

        // A page zoomed in shows whole again once the user pages on.
        ScaleImageView page = (ScaleImageView) activity.viewPager.getChildAt(0);
        // The page gets a 300x200 frame and a 60x40 bitmap so the zoom helper has a view size and
        // an image size to scale against.
        page.layout(0, 0, 300, 200);
        page.setImageBitmap(Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888));
        page.zoomHelper.setScale(2.5F, false);
        assertEquals(2.5F, page.zoomHelper.getScale(), 0.01F);
        activity.viewPager.setCurrentItem(2);
        // Page-change callbacks are posted to the main looper; idling runs them before
        // currentIndex and the reset scale are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.currentIndex);
        assertEquals(1.0F, page.zoomHelper.getScale(), 0.01F);

        File gallery = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        gallery.mkdirs(); // there on a device
        activity.rlDown.performClick();
        // Saving the current page (index 2) adds exactly one file to the gallery folder.
        assertEquals(1, gallery.listFiles().length);

        // Delete acts on the current page: c.jpg is removed, b.jpg stays, and the screen finishes
        // with result 100 and the removed path.
        activity.rlDelete.performClick();
        assertFalse(new File(paths.get(2)).exists());
        assertTrue(new File(paths.get(1)).exists());
        assertTrue(activity.isFinishing());
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals(paths.get(2), shadowOf(activity).getResultIntent().getStringExtra("key_delete_path"));

        // key_no_delete is passed as the string "true". The reused intent still lists all three
        // paths, even though c.jpg no longer exists.
        intent.putExtra("key_no_delete", "true");
        activity = Robolectric.buildActivity(LargePicActivity.class, intent).setup().get();
        assertEquals(View.GONE, activity.rlDelete.getVisibility());
    }

    @Test
    public void aStartPastTheEndActsOnTheFirstPageAndNoPicturesAtAllIsSafe() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("a.jpg", Color.RED));
        paths.add(picture("b.jpg", Color.GREEN));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LargePicActivity.class)
                .putStringArrayListExtra("key_files_path", paths).putExtra("key_index", 5);
        LargePicActivity activity = Robolectric.buildActivity(LargePicActivity.class, intent).setup().get();
        assertEquals(0, activity.viewPager.getCurrentItem());
        activity.rlDelete.performClick();
        assertEquals(paths.get(0), shadowOf(activity).getResultIntent().getStringExtra("key_delete_path"));

        // the calendar's document with no pictures
        intent = new Intent(RuntimeEnvironment.getApplication(), LargePicActivity.class)
                .putStringArrayListExtra("key_files_path", new ArrayList<>()).putExtra("key_index", 0).putExtra("key_no_delete", "true");
        activity = Robolectric.buildActivity(LargePicActivity.class, intent).setup().get();
        activity.rlDown.performClick();
        // Saving with no pictures neither throws nor finishes the activity.
        assertFalse(activity.isFinishing());
    }
}
