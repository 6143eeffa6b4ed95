// Stand-in for the crop screen of the crop-enabled Matisse fork (com.zhihu.matisse.crop.CropImageActivity).
// Extras as the callers set them: aspect_x, aspect_y (the crop's aspect; 0 keeps the whole picture),
// max_x, max_y (largest output; 0 for no limit), source_path (ArrayList<String>), authority (unused:
// the stand-in returns plain file paths). It shows the crop of the first picture; "确定" crops every
// picture to the largest centred rectangle of that aspect, scales it down to fit max_x by max_y,
// saves it as a JPEG in the cache folder and returns RESULT_OK with the paths in the string list
// extra "out_put_path"; "取消" returns RESULT_CANCELED. The user cannot move the crop box.
package com.zhihu.matisse.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CropImageActivity extends Activity {

    public ImageView preview;
    public Button confirmButton;
    public Button cancelButton;
    ArrayList<String> sources;
    int aspectX, aspectY, maxX, maxY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        sources = intent.getStringArrayListExtra("source_path");
        if (sources == null) sources = new ArrayList<>();
        aspectX = intent.getIntExtra("aspect_x", 0);
        aspectY = intent.getIntExtra("aspect_y", 0);
        maxX = intent.getIntExtra("max_x", 0);
        maxY = intent.getIntExtra("max_y", 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (!sources.isEmpty()) preview.setImageBitmap(cropBitmap(sources.get(0), aspectX, aspectY, maxX, maxY));
        root.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        cancelButton = new Button(this);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        confirmButton = new Button(this);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> out = new ArrayList<>();
                for (String source : sources) {
                    String path = crop(CropImageActivity.this, source, aspectX, aspectY, maxX, maxY);
                    if (path == null) {
                        Toast.makeText(CropImageActivity.this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    out.add(path);
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra("out_put_path", out));
                finish();
            }
        });
        bar.addView(cancelButton, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(confirmButton, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar);
        setContentView(root);
    }

    /** The centred crop of the picture at source, saved as a JPEG; its path, or null when the picture cannot be read or saved. */
    public static String crop(Context context, String source, int aspectX, int aspectY, int maxX, int maxY) {
        Bitmap cropped = cropBitmap(source, aspectX, aspectY, maxX, maxY);
        if (cropped == null) return null;
        try {
            File out = File.createTempFile("crop_", ".jpg", context.getCacheDir());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    static Bitmap cropBitmap(String source, int aspectX, int aspectY, int maxX, int maxY) {
        Bitmap bitmap = source == null ? null : BitmapFactory.decodeFile(source);
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int cw = w, ch = h;
        if (aspectX > 0 && aspectY > 0) {
            if ((long) w * aspectY > (long) h * aspectX) {
                cw = Math.max(1, (int) ((long) h * aspectX / aspectY));
            } else {
                ch = Math.max(1, (int) ((long) w * aspectY / aspectX));
            }
        }
        Bitmap result = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        float scale = 1f;
        if (maxX > 0) scale = Math.min(scale, (float) maxX / cw);
        if (maxY > 0) scale = Math.min(scale, (float) maxY / ch);
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(cw * scale)), Math.max(1, Math.round(ch * scale)), true);
        }
        return result;
    }
}
