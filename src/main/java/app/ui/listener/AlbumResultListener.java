/*
 * Forwards an image picked in the album to whatever is registered on ResultBus key 10001, which is
 * CropImageAction once ShowAlbumAction has armed it, by posting a PostResultTask with zero delay,
 * then tells the album activity the result was sent.
 */
package app.ui.listener;

import app.core.bus.PostResultTask;
import app.core.bus.ResultBus;
import app.core.bus.ResultSource;
import app.core.model.ImageResult;
import app.task.TaskScheduler;

import com.zero.magicshow.activity.AlbumActivity;

public class AlbumResultListener implements ResultSource.OnResultListener {
    public final AlbumActivity activity;

    public AlbumResultListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ImageResult result) {
        //把选中的图片交给10001的回调
        ResultBus bus = ResultBus.getInstance();
        TaskScheduler.INSTANCE.postDelayed(new PostResultTask(bus, 10001, result), 0L);

        activity.onResultSent();
    }
}
