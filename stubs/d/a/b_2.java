// Stand-in for RxJava 2's io.reactivex.Observable (obfuscated d.a.b in this build), only as far as
// the RxPermissions stand-in (c.p.a) uses it: b(Observer) = subscribe.
package d.a;

public abstract class b_2<T> {

    /** subscribe. */
    public abstract void b(d_2<? super T> observer);
}
