/*
 * Runs OCR on the pages one at a time, blocking the subscribing thread, and emits each page's text
 * in page order. For each page it starts recognition, polls every 100 ms until AiResultCallback
 * sets the activity's hasChanged flag, and then emits the pageText that the callback stored.
 */
package app.history;

import com.mn.idphoto.ui.activity.ImagesActivity;

import app.photo.OcrHelper;
import rx.Observable;
import rx.Subscriber;

public class ImageRecognizeOnSubscribe implements Observable.OnSubscribe<String> {
    final ImagesActivity activity;

    public ImageRecognizeOnSubscribe(ImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        for (ImagesActivity.Page page : activity.pages) {
            String imagePath = page.destPath;
            // Both shared fields are reset before each page starts, so the loop waits for this
            // page's callback rather than seeing the previous page's flag or text.
            activity.hasChanged = false;
            activity.pageText = "";
            OcrHelper.recognizeImage(activity, imagePath, new AiResultCallback(this));
            // 等待回调写入结果
            while (!activity.hasChanged) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // cancelled: stop the scan and keep the interrupt for the worker
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            subscriber.onNext(activity.pageText);
        }
    }
}
