/*
 * Refreshes the file history list after a scan. It ignores the emitted value and decides from the
 * fragment's shared fileItems whether to refresh the current adapter or show a placeholder.
 */
package app.history.loader;

import app.history2.PlaceholderAdapter;
import com.mn.idphoto.ui.fragment.FilesHistoryFragment;

import java.util.List;

import rx.Subscriber;

public class FilesHistorySubscriber extends Subscriber<List<?>> {

    public final FilesHistoryFragment fragment;

    public FilesHistorySubscriber(FilesHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(List<?> list) {
        //设置适配器
        if (fragment.fileItems.size() > 0) {
            // The recycler view must already hold an adapter, because getAdapter's result is used
            // without a null check.
            fragment.recyclerView.getAdapter().notifyDataSetChanged();
        } else {
            fragment.recyclerView.setAdapter(new PlaceholderAdapter(fragment.getActivity()));
        }
    }
}
