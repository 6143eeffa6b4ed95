package base.lib.shared.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import app.idphoto.util.AiDataUtil;

import com.mn.idphoto.CustomApplication;

/**
 * App-level helpers: the installed version code, whether a screen is closing, and the hidden
 * strings (handed back as given, like AiDataUtil.authCode).
 */
public class AppUtils {

    /** The installed version code as a number string; "0" when the package is not found. */
    public static String getVersionCode() {
        CustomApplication app = CustomApplication.getInstance();
        try {
            return String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public static boolean isActivityFinished(Activity activity) {
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static String authCode(String data, String operation, int expiry) {
        return AiDataUtil.authCode(data, operation, expiry);
    }
}
