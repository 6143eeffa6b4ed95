// Stand-in for Matisse's picker screen (com.zhihu.matisse.ui.MatisseActivity): lists the device's
// pictures (the MediaStore's images, and the picture files under the public DCIM and Pictures
// folders, newest first), lets the user tap them, asks the spec's filters about each, and returns
// the chosen items (Item, with their paths) under Matisse.EXTRA_RESULT_SELECTION, as
// Matisse.obtainResult(Intent) reads them. With one picture allowed a tap returns at once;
// otherwise the "确定" button does. When the spec holds a crop aspect each chosen picture is first
// cropped by CropImageActivity.crop and the crop's path is returned. No capture and no preview
// screen.
// Under Robolectric a test writes a picture into Environment.DIRECTORY_PICTURES, starts this screen
// with the intent the app asked for, clicks a grid cell and hands the result back.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.crop.CropImageActivity;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MatisseActivity extends Activity {

    final SelectionSpec spec = SelectionSpec.getInstance();
    final List<Item> items = new ArrayList<>();
    final List<Item> selected = new ArrayList<>();
    public GridView grid;
    public Button applyButton;
    BaseAdapter adapter;
    int cellSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (spec.orientation != -1) setRequestedOrientation(spec.orientation);
        items.addAll(loadPictures());

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);

        int width = getResources().getDisplayMetrics().widthPixels;
        int columns = spec.gridExpectedSize > 0 ? Math.max(1, width / spec.gridExpectedSize) : 3;
        cellSize = width / columns;
        grid = new GridView(this);
        grid.setNumColumns(columns);
        adapter = new PictureAdapter();
        grid.setAdapter(adapter);
        TextView empty = new TextView(this);
        empty.setText("没有图片");
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new LinearLayout.LayoutParams(-1, 0, items.isEmpty() ? 1 : 0));
        root.addView(grid, new LinearLayout.LayoutParams(-1, 0, items.isEmpty() ? 0 : 1));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(items.get(position));
            }
        });

        // The bar holds only this button: the stub shows no preview button and no "original"
        // switch, so spec.originalable, originalMaxSize and onCheckedListener go unused here,
        // while Matisse's own bottom bar has a preview button and can show the original switch.
        applyButton = new Button(this);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) returnSelection();
            }
        });
        root.addView(applyButton);
        updateApplyButton();
        setContentView(root);
    }

    void toggle(Item item) {
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            if (selected.size() >= spec.maxSelectable) {
                Toast.makeText(this, "最多只能选择" + spec.maxSelectable + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            for (Filter filter : spec.filters) {
                IncapableCause cause = filter.filter(this, item);
                if (cause != null) {
                    showCause(cause);
                    return;
                }
            }
            selected.add(item);
        }
        if (spec.onSelectedListener != null) {
            List<Uri> uris = new ArrayList<>();
            List<String> paths = new ArrayList<>();
            for (Item s : selected) {
                uris.add(s.uri);
                paths.add(s.path);
            }
            spec.onSelectedListener.onSelected(uris, paths);
        }
        if (spec.maxSelectable == 1 && !selected.isEmpty()) {
            returnSelection();
            return;
        }
        adapter.notifyDataSetChanged();
        updateApplyButton();
    }

    void showCause(IncapableCause cause) {
        if (cause.form == 1) {
            new AlertDialog.Builder(this).setMessage(cause.message).setPositiveButton("确定", null).show();
        } else if (cause.form != 2) {
            Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show();
        }
    }

    void updateApplyButton() {
        applyButton.setText(selected.isEmpty() ? "确定" : "确定(" + selected.size() + ")");
        applyButton.setEnabled(!selected.isEmpty());
    }

    void returnSelection() {
        ArrayList<Item> result = new ArrayList<>();
        for (Item item : selected) {
            if (spec.cropAspectX > 0 && spec.cropAspectY > 0) {
                String cropped = CropImageActivity.crop(this, item.path, spec.cropAspectX, spec.cropAspectY, spec.cropMaxWidth, spec.cropMaxHeight);
                if (cropped == null) {
                    Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                File file = new File(cropped);
                item = new Item(cropped, Uri.fromFile(file), file.length());
            }
            result.add(item);
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, result);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Picture files under DCIM and Pictures are added and merged by path after the MediaStore
     * rows, unlike Matisse, whose picker reads only what the MediaStore returns and groups it into
     * albums.
     */
    List<Item> loadPictures() {
        Map<String, Item> found = new LinkedHashMap<>();
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        try (Cursor c = getContentResolver().query(images, columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(1);
                if (path != null && isWanted(path)) {
                    found.put(path, new Item(path, Uri.withAppendedPath(images, String.valueOf(c.getLong(0))), c.getLong(2)));
                }
            }
        } catch (RuntimeException e) {
            // no media provider answers (as under Robolectric): the folders below still count
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, (f1, f2) -> Long.compare(f2.lastModified(), f1.lastModified()));
        for (File f : files) {
            String path = f.getAbsolutePath();
            if (!found.containsKey(path)) found.put(path, new Item(path, Uri.fromFile(f), f.length()));
        }
        return new ArrayList<>(found.values());
    }

    void collect(File dir, List<File> out) {
        File[] list = dir == null ? null : dir.listFiles();
        if (list == null) return;
        for (File f : list) {
            if (f.isDirectory()) collect(f, out);
            else if (isWanted(f.getName())) out.add(f);
        }
    }

    boolean isWanted(String path) {
        String ext = MimeType.extension(path);
        for (MimeType type : spec.mimeTypeSet) {
            if (type.extensions.contains(ext)) return true;
        }
        return false;
    }

    class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = new FrameLayout(MatisseActivity.this);
            cell.setLayoutParams(new AbsListView.LayoutParams(cellSize, cellSize));
            ImageView image = new ImageView(MatisseActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
            Item item = items.get(position);
            int size = Math.max(1, (int) (cellSize * spec.thumbnailScale));
            // With no image engine set, the stub decodes the file itself at a quarter of each
            // side, while Matisse loads every thumbnail through spec.imageEngine.
            if (spec.imageEngine != null) {
                spec.imageEngine.loadThumbnail(MatisseActivity.this, size, new ColorDrawable(Color.LTGRAY), image, item.uri);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(item.path, options));
            }
            int index = selected.indexOf(item);
            if (index >= 0) {
                TextView mark = new TextView(MatisseActivity.this);
                mark.setText(spec.countable ? String.valueOf(index + 1) : "✓");
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0x8800AA00);
                cell.addView(mark, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
