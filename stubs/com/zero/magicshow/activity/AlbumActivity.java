// Stand-in for magicshow's picture edit screen (com.zero.magicshow.activity.AlbumActivity), started
// with the picture's path in the extra "imageUrl". It shows the picture unchanged (the library's
// GPU beauty filters are not stood in for) and its "完成" button hands the same path as an
// ImageResult to app.ui.listener.AlbumResultListener (result bus key 10001, where the crop step
// waits), then closes. animView is a cover that fades out once the picture shows.
package com.zero.magicshow.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.core.model.ImageResult;
import app.ui.listener.AlbumAnimationListener;
import app.ui.listener.AlbumResultListener;

public class AlbumActivity extends Activity {

    public View animView;
    public Button actionButton;
    String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageUrl = getIntent().getStringExtra("imageUrl");
        FrameLayout root = new FrameLayout(this);
        ImageView picture = new ImageView(this);
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (imageUrl != null) picture.setImageBitmap(BitmapFactory.decodeFile(imageUrl));
        root.addView(picture, new FrameLayout.LayoutParams(-1, -1));
        animView = new View(this);
        animView.setBackgroundColor(Color.BLACK);
        root.addView(animView, new FrameLayout.LayoutParams(-1, -1));
        actionButton = new Button(this);
        actionButton.setText("完成");
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlbumResultListener(AlbumActivity.this).onResult(new ImageResult(imageUrl));
            }
        });
        root.addView(actionButton, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(300);
        fade.setAnimationListener(new AlbumAnimationListener(this));
        animView.startAnimation(fade);
    }

    /** Called once the picture is on its way to the crop step. */
    public void onResultSent() {
        finish();
    }
}
