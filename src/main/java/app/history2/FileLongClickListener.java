/*
 * On a long press, starts delete mode: selects the pressed item, sets the adapter's shared flag,
 * rebinds every row and posts EVENT_SHOW_DELETE.
 */
package app.history2;

import android.view.View;

import com.mn.idphoto.model.EventType;

public class FileLongClickListener implements View.OnLongClickListener {

    public final FileAdapter adapter;

    public final FileItem item;

    public FileLongClickListener(FileAdapter fileAdapter, FileItem fileItem) {
        adapter = fileAdapter;
        item = fileItem;
    }

    @Override
    public boolean onLongClick(View view) {
        // Already in delete mode, the press is not consumed, so the view falls through to its
        // click listener, which toggles the item.
        if (adapter.deleteMode) {
            return false;
        }
        item.selected = true;
        adapter.deleteMode = true;
        adapter.notifyDataSetChanged();
        org.greenrobot.eventbus.EventBus.getDefault().post(EventType.EVENT_SHOW_DELETE);
        return true;
    }
}
