/*
 * Checks that TestActivity's export button writes the drawables id_person and icon_changebg as PNG
 * files under saomiao/export/icons on external storage, each with a decoded width equal to the
 * drawable's intrinsic width.
 */
package com.mn.idphoto.ui.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.mn.idphoto.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void exportWritesBothIconsAsPng() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        activity.findViewById(R.id.btn_export).performClick();
        for (String name : new String[] {"id_person", "icon_changebg"}) {
            File png = new File(Environment.getExternalStorageDirectory(), "saomiao/export/icons/" + name + ".png");
            // decodeFile returns null for a missing or undecodable file, so a file that was not
            // written fails here with a NullPointerException on getWidth.
            Bitmap bitmap = BitmapFactory.decodeFile(png.getPath());
            assertEquals(activity.getResources().getDrawable(activity.getResources().getIdentifier(name, "drawable", "com.mn.idphoto")).getIntrinsicWidth(), bitmap.getWidth());
        }
    }
}
