/*
 * Lets the user crop an image file in a CropImageView, rotating it a quarter turn at a time, and
 * returns the crop as a JPEG. The image path and output directory come from intent extras. The
 * file is decoded on a background thread and handed to the view on the UI thread. Confirm writes a
 * time-named file into that directory and finishes with result code 2020 and the file's URI.
 * Cancel finishes without setting a result.
 */
package com.mn.idphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mn.idphoto.R;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import me.pqpo.smartcropperlib.view.CropImageView;

/**
 * 自定义抠图
 */

public class CutImageActivity extends Activity {

    @BindView(R.id.iv_crop)
    public CropImageView iv_crop;
    @BindView(R.id.smart_rotate_button)
    public ImageView smart_rotate_button;
    @BindView(R.id.smart_confirm_button)
    public ImageView smart_confirm_button;
    @BindView(R.id.smart_cancel_button)
    public ImageView smart_cancel_button;

    public String saveDir = "";
    public String imagePath="";
    /**
     * Set by bind in onCreate; onDestroy uses it to null the bound views.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Must run before super.onCreate and setContentView, since window features can't be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_image);
        // Binding after setContentView lets the views be found, and the listeners below need these
        // fields to be set.
        unbinder = ButterKnife.bind(this);
        imagePath = getIntent().getStringExtra("key_image_path");
        saveDir = getIntent().getStringExtra("scan_root_name");
        smart_rotate_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = iv_crop.getBitmap();
                if (bitmap == null) {
                    return;
                }
                // Moves the centre to the origin, rotates 90°, then moves to the centre of the
                // swapped bounds: a 400x300 image gives halfWidth=200, halfHeight=150 and lands
                // centred in a 300x400 bitmap.
                Matrix matrix = new Matrix();
                int halfWidth = bitmap.getWidth() / 2;
                int halfHeight = bitmap.getHeight() / 2;
                matrix.postTranslate(-halfWidth, -halfHeight);
                matrix.postRotate(90);
                matrix.postTranslate(halfHeight, halfWidth);
                Bitmap rotateBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(rotateBitmap);
                canvas.drawBitmap(bitmap, matrix, null);
                // The source is freed once it has been drawn, so after a rotation only
                // rotateBitmap is valid.
                bitmap.recycle();
                iv_crop.setImageToCrop(rotateBitmap);
            }
        });
        smart_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smart_confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The name is the current time in milliseconds, directly under saveDir. If the
                    // file can't be written, the IOException is printed and the screen stays open.
                    File file = new File(saveDir + "/" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fOut = new FileOutputStream(file);
                    // Quality 100 is the highest JPEG setting.
                    iv_crop.crop().compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.close();
                    Intent data = new Intent();
                    data.setData(Uri.fromFile(file));
                    setResult(2020, data);
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Decoding off the UI thread keeps the screen responsive. decodeFile returns null
                // for an unreadable file, and that null is passed on to the view.
                final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have been closed, and its views unbound, while decoding.
                        if (iv_crop != null) {
                            iv_crop.setImageToCrop(bitmap);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound views, which the pending decode callback checks before it uses them.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so analytics records each span while the screen is in the
        // foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
