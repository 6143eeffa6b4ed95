/*
 * Handles a tap on a file row. In the adapter's delete mode it toggles the item's selection and
 * rebinds all rows. Otherwise it asks another app to view the file, with a MIME type chosen from
 * the end of the file name.
 */
package app.history2;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;

public class OpenFileClickListener implements View.OnClickListener {

    public final FileAdapter adapter;

    public final FileItem item;

    public final File file;

    public OpenFileClickListener(FileAdapter fileAdapter, FileItem fileItem, File file) {
        adapter = fileAdapter;
        item = fileItem;
        this.file = file;
    }

    @Override
    public void onClick(View view) {
        if(adapter.deleteMode){
            if (item.selected) {
                item.selected = false;
            } else {
                item.selected = true;
            }
            adapter.notifyDataSetChanged();
        }else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (file.getName().endsWith("txt")) {
                    intent.setType("text/plain");
                } else if (file.getName().endsWith("pdf")) {
                    intent.setType("application/pdf");
                } else if (file.getName().endsWith("doc")) {
                    intent.setType("application/msword");
                }
                // From Android N a FileProvider content URI replaces the file URI, since file URIs
                // exposed to other apps are rejected there; the authority must match the app's
                // declared provider. With no matching ending, getType is null and the intent
                // carries no type.
                intent.setDataAndType(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(adapter.context, "com.mn.idphoto.fileprovider", file) : Uri.fromFile(file), intent.getType());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                adapter.context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
