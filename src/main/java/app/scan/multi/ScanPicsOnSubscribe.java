package app.scan.multi;

import app.photo.OcrHelper;

import com.mn.idphoto.ui.activity.scan.ScanMultiActivity;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits one result per picture, in picPaths order, blocking until each callback arrives.
 */
public class ScanPicsOnSubscribe implements Observable.OnSubscribe {
    public final ScanMultiActivity activity;

    public ScanPicsOnSubscribe(ScanMultiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        final Subscriber subscriber = (Subscriber) o;
        for (String picPath : activity.picPaths) {
            // Both fields are reset before each request so the previous picture's result cannot be
            // emitted again.
            activity.resultReady = false;
            activity.picText = "";
            OcrHelper.recognizeImage(activity, picPath, new AiJsonResultCallback(this));
            // wait until the callback has delivered the result for this picture
            while (!activity.resultReady) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // cancelled: stop the scan and keep the interrupt for the worker
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            subscriber.onNext(activity.picText);
        }
    }
}
