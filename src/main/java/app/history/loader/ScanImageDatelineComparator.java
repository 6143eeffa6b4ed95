/*
 * Orders CalendarEntity records latest dateline first: comparing lhs 7 with rhs 3 yields 3 - 7 =
 * -4, so lhs, the later record, stays ahead.
 */
package app.history.loader;

import com.mn.idphoto.db.entity.CalendarEntity;

import java.util.Comparator;

public class ScanImageDatelineComparator implements Comparator {

    public ScanImageDatelineComparator(ScanImageQueryOnSubscribe scanImageQueryOnSubscribe) {

    }

    public int compare(Object lhs, Object rhs) {
        CalendarEntity item1 = (CalendarEntity) lhs;
        CalendarEntity item2 = (CalendarEntity) rhs;
        return (int) (item2.getDateline() - item1.getDateline());
    }
}
