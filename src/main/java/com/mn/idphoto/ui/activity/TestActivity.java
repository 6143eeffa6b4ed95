/*
 * Exports named drawable resources as PNG files on external storage. Tapping btn_export walks
 * through exportIconNames and looks each drawable up by name. Each one is rendered at its
 * intrinsic size with drawableToBitmap and written to saomiao/export/icons/<name>.png. The file is
 * handed to ImageUtils.scanMediaFile only when the write succeeded.
 */
package com.mn.idphoto.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import app.photo.ImageUtils;

import com.mn.idphoto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TestActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        ImageView imageView = findViewById(R.id.iv);
        findViewById(R.id.btn_export).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str = "";
                for(int i = 0; i < exportIconNames.length; i++) {
                    str = str + exportIconNames[i] + ".xml" + "  ";
                    // Resolves the name to a drawable id in the package "com.mn.idphoto", for
                    // example "icon_changebg" to its R.drawable id.
                    int resId = getResources().getIdentifier(exportIconNames[i],
                            "drawable", "com.mn.idphoto");
                    Drawable drawable = getResources().getDrawable(resId);

                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                            "/saomiao/export/icons/" + exportIconNames[i] + ".png";
                    File file = new File(filePath);
                    // Creates the parent directories and an empty file first. FileOutputStream can
                    // create the file but not missing directories.
                    if(!file.exists()) {
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    boolean exported = false;
                    FileOutputStream out = null;
                    // Any failure here leaves exported false, so the file is not scanned. This
                    // includes compress being called on a null bitmap after drawableToBitmap ran
                    // out of memory. The stream is closed in finally either way.
                    try {
                        out = new FileOutputStream(filePath);
                        drawableToBitmap(TestActivity.this, drawable).compress(Bitmap.CompressFormat.PNG, 100, out);
                        exported =  true;
                    }
                    catch (Exception e){
                        e.getStackTrace();
                        exported = false;
                    }finally {
                        try {
                            if(out != null) {
                                out.close();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if(exported) {
                        ImageUtils.scanMediaFile(TestActivity.this, file);
                    }

                }
            }
        });

    }

    /**
     * Draws the drawable into an ARGB_8888 bitmap of its intrinsic size, so a 96x96 drawable gives
     * a 96x96 bitmap. It returns null only on OutOfMemoryError. A drawable with no intrinsic size
     * (-1) makes createBitmap throw IllegalArgumentException, which is not caught here.
     */
    public static Bitmap drawableToBitmap(TestActivity activity, Drawable drawable) {
        Bitmap bitmap = null;
        try {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        catch (OutOfMemoryError err){
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Drawable names to export; each name is also used as the output file name.
     */
    public static final String[] exportIconNames = {"id_person","icon_changebg"};
}
