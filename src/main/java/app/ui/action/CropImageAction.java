/*
 * Handles an image result delivered on ResultBus key 10001 by opening the crop screen for that one
 * path, with the current photo aspect ratio and a 2000-pixel limit on each side. ShowAlbumAction
 * registers it, and after launching the crop it unregisters key 10001, so a later result does not
 * start a second crop.
 */
package app.ui.action;

import android.content.Intent;

import app.core.bus.ResultBus;
import app.core.callback.SelectionCallback;
import app.core.model.ImageResult;
import app.history.SizeSelectCallback;
import app.photo.ImageUtils;

import com.mn.idphoto.ui.activity.MakePhotoActivity;
import com.zhihu.matisse.crop.CropImageActivity;

import java.util.ArrayList;
import java.util.Objects;

import rx.functions.Action1;

public class CropImageAction implements Action1 {

    /**
     * 图片裁剪回调
     */
    public final SelectionCallback callback;

    public CropImageAction(ActionHolder host, SelectionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        ImageResult result = (ImageResult) o;
        // The callback must be a SizeSelectCallback because its activity launches the crop screen;
        // any other type throws ClassCastException here, and null fails on the next line.
        SizeSelectCallback cb = (SizeSelectCallback) callback;
        Objects.requireNonNull(cb);
        String resultPath = result.path;
        ImageUtils.showToast(resultPath);

        ArrayList<String> list = new ArrayList<>();
        list.add(resultPath);
        Intent intent = new Intent(cb.activity, CropImageActivity.class);
        // The aspect comes from MakePhotoActivity's static photoWidth and photoHeight as they are
        // at this call, so they must be set before a result reaches this action.
        intent.putExtra("aspect_x", MakePhotoActivity.photoWidth);
        intent.putExtra("aspect_y", MakePhotoActivity.photoHeight);
        intent.putExtra("max_x", 2000);
        intent.putExtra("max_y", 2000);
        intent.putExtra("source_path", list);
        intent.putExtra("authority", "com.mn.idphoto.fileprovider");
        // Request code 23 is how SizeDetailActivity tells this crop result apart when it returns.
        cb.activity.startActivityForResult(intent, 23);

        //移除10001的回调
        ResultBus.getInstance().remove(10001);
    }
}
