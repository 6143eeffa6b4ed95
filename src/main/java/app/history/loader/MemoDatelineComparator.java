/*
 * Sorts CalendarEntity records by dateline, newest first: datelines of 100 and 250 give 250 - 100
 * = 150 > 0, so the 250 entity comes first.
 */
package app.history.loader;

import com.mn.idphoto.db.entity.CalendarEntity;

import java.util.Comparator;

public class MemoDatelineComparator implements Comparator {

    public MemoDatelineComparator(MemoQueryOnSubscribe memoQueryOnSubscribe) {

    }

    public int compare(Object lhs, Object rhs) {
        CalendarEntity item1 = (CalendarEntity) lhs;
        CalendarEntity item2 = (CalendarEntity) rhs;
        return (int) (item2.getDateline() - item1.getDateline());
    }
}
