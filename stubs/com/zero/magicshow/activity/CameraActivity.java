// Stand-in for magicshow's camera screen (com.zero.magicshow.activity.CameraActivity). There is no
// camera (Robolectric has none): the screen shows the picture it will "take" and its shutter button
// (actionButton) takes it. The picture is the file named by the intent extra EXTRA_PICTURE
// ("picture_path") when the starter gives one, else a plain light-grey 480x640 frame; either way it
// is written as a new JPEG under the app's external Pictures folder, and that path goes as an
// ImageResult through app.ui.listener.CameraResultListener (result bus key 10002), which closes the
// screen. animView is the shutter flash.
package com.zero.magicshow.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.model.ImageResult;
import app.ui.listener.CameraAnimationListener;
import app.ui.listener.CameraResultListener;

public class CameraActivity extends Activity {

    public static final String EXTRA_PICTURE = "picture_path";

    public View animView;
    public View actionButton;
    Bitmap frame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String source = getIntent().getStringExtra(EXTRA_PICTURE);
        frame = source == null ? null : BitmapFactory.decodeFile(source);
        if (frame == null) {
            frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.LTGRAY);
        }
        FrameLayout root = new FrameLayout(this);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(frame);
        root.addView(preview, new FrameLayout.LayoutParams(-1, -1));
        animView = new View(this);
        animView.setBackgroundColor(Color.WHITE);
        animView.setVisibility(View.INVISIBLE);
        root.addView(animView, new FrameLayout.LayoutParams(-1, -1));
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        actionButton = shutter;
        root.addView(shutter, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    void takePicture() {
        actionButton.setClickable(false);
        AlphaAnimation flash = new AlphaAnimation(1f, 0f);
        flash.setDuration(200);
        flash.setAnimationListener(new CameraAnimationListener(this));
        animView.setVisibility(View.VISIBLE);
        animView.startAnimation(flash);
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = getFilesDir();
        File out = new File(dir, "magicshow_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (IOException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            actionButton.setClickable(true);
            return;
        }
        new CameraResultListener(this).onResult(new ImageResult(out.getAbsolutePath()));
    }

    /** Called once the picture is on its way; the listener then closes the screen. */
    public void onResultSent() {
        animView.clearAnimation();
        animView.setVisibility(View.INVISIBLE);
    }
}
