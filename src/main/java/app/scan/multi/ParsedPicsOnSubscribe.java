package app.scan.multi;

import app.idphoto.util.AiDataUtil;

import com.mn.idphoto.ui.activity.scan.ScanMultiActivity;

import rx.Observable;
import rx.Subscriber;

/**
 * Emits one item per path, in picPaths order; type is passed unchanged with every path.
 */
public class ParsedPicsOnSubscribe implements Observable.OnSubscribe {
    public final ScanMultiActivity activity;

    public final int type;

    public ParsedPicsOnSubscribe(ScanMultiActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void call(Object o) {
        final Subscriber subscriber = (Subscriber) o;

        for (String picPath : activity.picPaths) {
            subscriber.onNext(AiDataUtil.recognizeImage(picPath, type));
        }
    }
}
