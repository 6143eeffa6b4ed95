/*
 * Observable source that scans the export folder on external storage into the fragment's fileItems
 * and sorts them newest first. It then signals the subscriber with a null value. The results reach
 * the subscriber through that shared fragment field, not through the emitted item.
 */
package app.history.loader;

import android.os.Environment;

import com.mn.idphoto.ui.fragment.FilesHistoryFragment;

import java.io.File;
import java.util.Collections;

import rx.Observable;
import rx.Subscriber;

public class FilesListOnSubscribe implements Observable.OnSubscribe {

    public final FilesHistoryFragment fragment;

    public FilesListOnSubscribe(FilesHistoryFragment fragment) {
        this.fragment = fragment;
    }


    public void call(Object subscriber) {
        @SuppressWarnings("unchecked")
        Subscriber<Object> spr = (Subscriber<Object>) subscriber;

        //文件导出目录
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File exportDir = new File(root + "/saomiao/export/");
        fragment.scanFiles(exportDir);
        // The sort must come after scanFiles, since it reorders the same list in place.
        Collections.sort(fragment.fileItems, new FileDateComparator(this));
        spr.onNext(null);
    }
}
