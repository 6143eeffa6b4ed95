/*
 * Comparator for CalendarEntity by dateline in descending order: for lhs 40 and rhs 90 it returns
 * 90 - 40 = 50, placing the 90 record before the 40 one.
 */
package app.history.loader;

import com.mn.idphoto.db.entity.CalendarEntity;

import java.util.Comparator;

public class ScanDocumentDatelineComparator implements Comparator {

    public ScanDocumentDatelineComparator(ScanDocumentQueryOnSubscribe scanDocumentQueryOnSubscribe) {

    }

    public int compare(Object lhs, Object rhs) {
        CalendarEntity item1 = (CalendarEntity) lhs;
        CalendarEntity item2 = (CalendarEntity) rhs;
        return (int) (item2.getDateline() - item1.getDateline());
    }
}
