// Stand-in for the lcw image picker's ImagePickerActivity (library not served). It lists the pictures
// MediaStore knows, or when it knows none, the .jpg/.jpeg/.png/.webp/.bmp files under external storage and
// its public DCIM, Pictures and Download directories (newest first); a tap checks or unchecks a picture (at
// most ConfigManager.maxCount), and the confirm button returns RESULT_OK with the chosen paths as the
// ArrayList<String> extra "selectItems", as the library does.
package com.lcw.library.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.lcw.library.imagepicker.manager.ConfigManager;

public class ImagePickerActivity extends Activity {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    public final List<String> imagePaths = new ArrayList<String>();
    public final ArrayList<String> selectedPaths = new ArrayList<String>();
    public ListView listView;
    public Button btnConfirm;
    private ConfigManager config;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ConfigManager.getInstance();
        // With showImage off the list stays empty; the library would then list videos, which this
        // stub never does.
        if (config.showImage) {
            loadImagePaths();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvTitle = new TextView(this);
        tvTitle.setText(config.title != null ? config.title : "图片");
        listView = new ListView(this);
        btnConfirm = new Button(this);
        root.addView(tvTitle);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(btnConfirm);
        setContentView(root);

        adapter = new ImageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = imagePaths.get(position);
                if (selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                } else if (selectedPaths.size() >= config.maxCount) {
                    Toast.makeText(ImagePickerActivity.this, "最多只能选" + config.maxCount + "张", Toast.LENGTH_SHORT).show();
                } else {
                    selectedPaths.add(path);
                }
                adapter.notifyDataSetChanged();
                updateConfirm();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaths.isEmpty()) {
                    return;
                }
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECT_IMAGES, selectedPaths));
                finish();
            }
        });
        updateConfirm();
    }

    private void updateConfirm() {
        btnConfirm.setText("确定(" + selectedPaths.size() + "/" + config.maxCount + ")");
    }

    private void loadImagePaths() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    imagePaths.add(path);
                }
            }
            cursor.close();
        }
        // The library lists only what its MediaStore query returns; walking the file system when
        // that query finds nothing is this stub's own behaviour.
        if (imagePaths.isEmpty()) {
            List<File> files = new ArrayList<File>();
            String root = Environment.getExternalStorageDirectory().getAbsolutePath();
            findImages(new File(root), files, 0);
            // Under the storage root on a device; apart from it under Robolectric.
            for (String type : new String[]{Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DOWNLOADS}) {
                File dir = Environment.getExternalStoragePublicDirectory(type);
                if (!dir.getAbsolutePath().startsWith(root + "/")) {
                    findImages(dir, files, 0);
                }
            }
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                imagePaths.add(file.getAbsolutePath());
            }
        }
    }

    private void findImages(File dir, List<File> out, int depth) {
        File[] files = dir.listFiles();
        if (files == null || depth > 5) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (name.startsWith(".")) {
                continue;
            }
            if (file.isDirectory()) {
                findImages(file, out, depth + 1);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".bmp")) {
                out.add(file);
            }
        }
    }

    /**
     * Rows form a plain list of a thumbnail and a checkbox named after the file, not the library's
     * grid with folder switching and preview.
     */
    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            float density = getResources().getDisplayMetrics().density;
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ImagePickerActivity.this);
                ImageView thumb = new ImageView(ImagePickerActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams((int) (72 * density), (int) (72 * density)));
                CheckBox checkBox = new CheckBox(ImagePickerActivity.this);
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                row.addView(checkBox);
            }
            String path = imagePaths.get(position);
            if (config.imageLoader != null) {
                config.imageLoader.loadImage((ImageView) row.getChildAt(0), path);
            }
            CheckBox checkBox = (CheckBox) row.getChildAt(1);
            checkBox.setText(new File(path).getName());
            checkBox.setChecked(selectedPaths.contains(path));
            return row;
        }
    }
}
