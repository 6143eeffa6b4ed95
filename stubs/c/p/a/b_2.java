// Stand-in for the transformer RxPermissions.ensure(permissions) builds (obfuscated c.p.a.b in this
// build): a(trigger) = apply, each trigger value becomes one "all granted?" answer.
package c.p.a;

public class b_2 {

    final d_2 permissions;
    final String[] names;

    public b_2(d_2 permissions, String[] names) {
        this.permissions = permissions;
        this.names = names;
    }

    public d.a.b_2<Boolean> a(final d.a.b_2<?> trigger) {
        return new d.a.b_2<Boolean>() {
            @Override
            public void b(final d.a.d_2<? super Boolean> observer) {
                trigger.b(new d.a.d_2<Object>() {
                    @Override
                    public void c(d.a.e.a_2 disposable) {
                        observer.c(disposable);
                    }

                    @Override
                    public void onNext(Object value) {
                        permissions.request(names, observer);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void a() {
                    }
                });
            }
        };
    }
}
