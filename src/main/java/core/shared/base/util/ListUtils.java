/*
 * Trims a list in place from the end; lastKeptIndex 0 on three items keeps only the first.
 */
package core.shared.base.util;

import java.util.List;

public class ListUtils {

    /**
     * 删除指定索引之后的元素
     *
     * @param lastKeptIndex 保留的最后一个元素的索引
     */
    public static void trim(int lastKeptIndex, List<?> list) {
        while (list.size() > lastKeptIndex + 1) {
            list.remove(list.size() - 1);
        }
    }
}
