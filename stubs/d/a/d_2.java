// Stand-in for RxJava 2's io.reactivex.Observer (obfuscated d.a.d in this build): c = onSubscribe,
// a = onComplete.
package d.a;

public interface d_2<T> {

    void c(d.a.e.a_2 disposable);

    void onNext(T value);

    void onError(Throwable e);

    void a();
}
