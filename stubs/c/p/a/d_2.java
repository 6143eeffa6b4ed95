// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions, obfuscated c.p.a.d in
// this build) over the framework's own permission request: b = the TRIGGER object. Like the
// library, a headless fragment asks for the permissions not yet granted and hands the answer on
// from its onRequestPermissionsResult.
package c.p.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

public class d_2 {

    public static final Object b = new Object();

    final Activity activity;

    public d_2(Activity activity) {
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

    /** Answers at once when every permission is granted, else after the system dialog. */
    void request(final String[] permissions, final d.a.d_2<? super Boolean> observer) {
        if (granted(permissions)) {
            observer.onNext(true);
            observer.a();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.observer = observer;
        activity.getFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        d.a.d_2<? super Boolean> observer;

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
                observer.a();
            }
        }
    }
}
