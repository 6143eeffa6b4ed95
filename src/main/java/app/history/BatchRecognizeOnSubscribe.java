package app.history;

import com.mn.idphoto.ui.activity.ImagesActivity;

import app.idphoto.util.AiDataUtil;
import rx.Observable;
import rx.Subscriber;

public class BatchRecognizeOnSubscribe implements Observable.OnSubscribe<String> {
    private final ImagesActivity activity;
    private final int type;

    public BatchRecognizeOnSubscribe(ImagesActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Blocking. Runs on the subscribing thread and emits one recognition result per page, in page
     * order, all using the same type.
     */
    @Override
    public void call(Subscriber<? super String> subscriber) {
        for (ImagesActivity.Page page : activity.pages) {
            String result = AiDataUtil.recognizeImage(page.destPath, type);
            subscriber.onNext(result);
        }
    }
}
