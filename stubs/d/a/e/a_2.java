// Stand-in for RxJava 2's io.reactivex.disposables.Disposable (obfuscated d.a.e.a in this build):
// handed to Observer.onSubscribe; the app calls nothing on it.
package d.a.e;

public interface a_2 {
}
