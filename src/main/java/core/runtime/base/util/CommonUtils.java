/*
 * Static helpers that shorten a list in place and log exceptions as warnings.
 */
package core.runtime.base.util;

import android.util.Log;

import java.util.List;

public class CommonUtils {

    /**
     * 删除指定索引之后的元素
     *
     * @param lastKeptIndex 保留的最后一个元素的索引
     */
    public static void trimList(int lastKeptIndex, List<?> list) {
        // Cuts from the end; lastKeptIndex 2 on five items leaves three.
        while (list.size() > lastKeptIndex + 1) {
            list.remove(list.size() - 1);
        }
    }

    public static void handleException(Exception e) {
        Log.w("CommonUtils", e);
    }
}
