/*
 * When the Observable is subscribed, calls RemoteSegmentApi.segment with the stored path and size
 * on the subscribing thread. It then passes the string reply to a single onNext. The activity
 * argument is not stored.
 */
package app.idphoto.util;

import com.mn.idphoto.MainActivity;

import rx.Observable;
import rx.Subscriber;

import app.idphoto.common.network.api.RemoteSegmentApi;

public class ImageFetchOnSubscribe implements Observable.OnSubscribe{
    public final String imagePath;
    public final int size;

    public ImageFetchOnSubscribe(MainActivity activity, String imagePath, int size){
        this.imagePath = imagePath;
        this.size = size;
    }


    @Override
    public void call(Object o) {
        Subscriber subscriber=(Subscriber)o;
        String result = RemoteSegmentApi.segment(imagePath,size);

        subscriber.onNext(result);
    }
}
