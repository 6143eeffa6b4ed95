package app.history;

import com.mn.idphoto.ui.activity.ImagesActivity;

import app.idphoto.util.AiDataUtil;
import rx.Observable;
import rx.Subscriber;

public class BatchTranslateOnSubscribe implements Observable.OnSubscribe<String> {
    private final ImagesActivity activity;
    private final int index;

    public BatchTranslateOnSubscribe(ImagesActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    /**
     * Blocking. Runs on the subscribing thread and emits one recognition result per page, in page
     * order, all using the same index.
     */
    @Override
    public void call(Subscriber<? super String> subscriber) {
        for (ImagesActivity.Page page : activity.pages) {
            String result = AiDataUtil.recognizeImage(page.destPath, index);
            subscriber.onNext(result);
        }
    }
}
