/*
 * Handles an image result by opening the album screen for that path and arming a crop step for
 * what the album sends back. When the activity is missing, the path is empty or it is not an image
 * path, nothing opens, but key 10002 is still cleared either way, so this action runs at most
 * once.
 */
package app.ui.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.bus.ResultBus;
import app.core.callback.AlbumCallback;
import app.core.callback.SelectionCallback;
import app.core.model.ImageResult;
import app.idphoto.util.AiDataUtil;

import com.zero.magicshow.activity.AlbumActivity;

import rx.functions.Action1;

/**
 * 显示相册页面
 */
public class ShowAlbumAction implements Action1 {

    /**
     * 相册页面回调
     */
    public final AlbumCallback callback;

    public ShowAlbumAction(ActionHolder host, AlbumCallback callback) {
        this.callback = callback;
    }

    @Override
    public void call(Object o) {
        ImageResult result = (ImageResult) o;
        // The callback has to be an ActionContext, since it supplies the host, activity and
        // selection callback passed on below.
        ActionContext context = (ActionContext) callback;
        ActionHolder host = context.host;
        Context activity = context.activity;
        String imageUrl = result.path;
        SelectionCallback selectResult = context.callback;
        //有相册数据
        if (activity != null && !TextUtils.isEmpty(imageUrl) && AiDataUtil.isImagePath(imageUrl)) {
            //选完图片后交给裁剪回调
            ResultBus.getInstance().remove(10001);
            // Registering before startActivity means AlbumResultListener's post to key 10001 finds
            // this CropImageAction waiting, and the remove just before keeps only one action on
            // that key.
            ResultBus.getInstance().register(10001, new CropImageAction(host, selectResult));

            Intent intent = new Intent(activity, AlbumActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            activity.startActivity(intent);
        }
        //移除10002的回调
        ResultBus.getInstance().remove(10002);
    }
}
