// Stand-in for xUtils 2's LogUtils (com.lidroid.xutils, not served): only the call the app makes,
// written to the Android log.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void e(String content, Throwable tr) {
        Log.e("xUtils", content, tr);
    }
}
