package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.photo.ImageUtils;

/**
 * Runs on a worker thread: writes the captured share card as a JPEG in the cache folder, then opens
 * the system chooser to send it (image/jpeg through the app's FileProvider) on the main thread.
 */
public class ShareImageTask implements Runnable {

    public final ResultShareDialog dialog;
    public final Bitmap bitmap;

    public ShareImageTask(ResultShareDialog dialog, Bitmap bitmap) {
        this.dialog = dialog;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        share(dialog.context, bitmap, "share_card.jpg");
    }

    /** Also used by ScreenshotTask. A failed write shows a toast and shares nothing. */
    static void share(final Context context, Bitmap bitmap, String name) {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            ImageUtils.showToast("分享失败");
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, "com.mn.idphoto.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        final Intent chooser = Intent.createChooser(intent, "分享到");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                context.startActivity(chooser);
            }
        });
    }
}
