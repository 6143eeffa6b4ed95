// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions) over the framework's own
// permission request. Like the library, a headless fragment asks for the permissions not yet
// granted and hands the answer on from its onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RxPermissions {

    static final Object TRIGGER = new Object();

    final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    boolean granted(String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Each value of the trigger becomes one "all granted?" answer. */
    public <T> ObservableTransformer<T, Boolean> ensure(final String... permissions) {
        return new ObservableTransformer<T, Boolean>() {
            @Override
            public ObservableSource<Boolean> apply(final Observable<T> trigger) {
                return new Observable<Boolean>() {
                    @Override
                    protected void subscribeActual(final Observer<? super Boolean> observer) {
                        trigger.subscribe(new Observer<T>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                observer.onSubscribe(disposable);
                            }

                            @Override
                            public void onNext(T value) {
                                request(permissions, observer);
                            }

                            @Override
                            public void onError(Throwable e) {
                                observer.onError(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }
                };
            }
        };
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.just(TRIGGER).compose(this.<Object>ensure(permissions));
    }

    /** Answers at once when every permission is granted, else after the system dialog. */
    void request(final String[] permissions, final Observer<? super Boolean> observer) {
        if (granted(permissions)) {
            observer.onNext(true);
            observer.onComplete();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.observer = observer;
        activity.getFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        Observer<? super Boolean> observer;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, 42);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            boolean all = results.length > 0;
            for (int result : results) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (observer != null) {
                observer.onNext(all);
                observer.onComplete();
            }
        }
    }
}
