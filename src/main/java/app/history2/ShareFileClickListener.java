/*
 * Shares one file through the system chooser, using an ACTION_SEND intent that carries the file as
 * EXTRA_STREAM and a MIME type taken from the end of the name. Both the intent and the chooser are
 * started from the application context, so the chooser needs FLAG_ACTIVITY_NEW_TASK.
 */
package app.history2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.mn.idphoto.CustomApplication;

import java.io.File;

public class ShareFileClickListener implements View.OnClickListener {
    public final File file;

    public ShareFileClickListener(FileAdapter fileAdapter,File file) {
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Overwritten below by the Uri extra.
        intent.putExtra(Intent.EXTRA_STREAM, file.getAbsolutePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android N the app's FileProvider supplies a content URI, and read permission on
            // it is granted to the receiving app.
            Uri contentUri = FileProvider.getUriForFile(CustomApplication.getInstance(), "com.mn.idphoto.fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(file.getAbsolutePath())));
        }

        if (file.getName().endsWith("txt")) {
            intent.setType("text/plain");
        } else if (file.getName().endsWith("pdf")) {
            intent.setType("application/pdf");
        } else if (file.getName().endsWith("doc")) {
            intent.setType("application/msword");
        }
        // The chooser has an empty title; it gets its own NEW_TASK flag because it is started from
        // the application rather than from an activity.
        Intent chooser = Intent.createChooser(intent, "");
        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CustomApplication.getInstance().startActivity(chooser);
    }
}
