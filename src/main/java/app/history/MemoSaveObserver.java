/*
 * Finishes the memo save. Each value emitted by the save shows a saved toast and closes
 * MemoActivity. Completion and errors are ignored, so a failed save leaves the screen open without
 * any message.
 */
package app.history;

import com.mn.idphoto.ui.activity.MemoActivity;

import app.photo.ImageUtils;
import rx.Observer;

public class MemoSaveObserver implements Observer<Object> {
    private final MemoActivity activity;

    public MemoSaveObserver(MemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        ImageUtils.showToast("保存成功");
        activity.finish();
    }
}
