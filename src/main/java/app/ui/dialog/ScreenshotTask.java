package app.ui.dialog;

import android.graphics.Bitmap;

/** Runs on a worker thread: writes the captured screenshot card and opens the share chooser. */
public class ScreenshotTask implements Runnable {

    public final ScreenshotDialog dialog;
    public final Bitmap bitmap;

    public ScreenshotTask(ScreenshotDialog dialog, Bitmap bitmap) {
        this.dialog = dialog;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        ShareImageTask.share(dialog.getContext(), bitmap, "share_screenshot.jpg");
    }
}
