/*
 * Forwards a captured photo to ResultBus key 10002, the key ShowAlbumAction clears after handling,
 * by posting a PostResultTask with zero delay. It then tells the camera activity the result was
 * sent and finishes it, so the camera closes after one result.
 */
package app.ui.listener;

import app.core.bus.PostResultTask;
import app.core.bus.ResultBus;
import app.core.bus.ResultSource;
import app.core.model.ImageResult;
import app.task.TaskScheduler;

import com.zero.magicshow.activity.CameraActivity;

public class CameraResultListener implements ResultSource.OnResultListener {
    public final CameraActivity activity;

    public CameraResultListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ImageResult result) {
        //把拍好的图片交给10002的回调
        ResultBus bus = ResultBus.getInstance();
        TaskScheduler.INSTANCE.postDelayed(new PostResultTask(bus, 10002, result), 0L);

        activity.onResultSent();
        activity.finish();
    }
}
