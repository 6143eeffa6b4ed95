// Stand-in for RxJava 2's ObservableJust (io.reactivex.internal.operators.observable, obfuscated
// d.a.h.e.a.h in this build): emits its one value, then completes.
package d.a.h.e.a;

public class h_2<T> extends d.a.b_2<T> {

    final T value;

    public h_2(T value) {
        this.value = value;
    }

    @Override
    public void b(d.a.d_2<? super T> observer) {
        observer.c(new d.a.e.a_2() {
        });
        observer.onNext(value);
        observer.a();
    }
}
