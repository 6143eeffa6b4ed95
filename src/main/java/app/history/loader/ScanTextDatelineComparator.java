/*
 * Compares CalendarEntity datelines so newer records come first: with lhs 1200 and rhs 1500 it
 * returns 300, which moves the 1500 record ahead.
 */
package app.history.loader;

import com.mn.idphoto.db.entity.CalendarEntity;

import java.util.Comparator;

public class ScanTextDatelineComparator implements Comparator {

    public ScanTextDatelineComparator(ScanTextQueryOnSubscribe scanTextQueryOnSubscribe) {

    }

    public int compare(Object lhs, Object rhs) {
        CalendarEntity item1 = (CalendarEntity) lhs;
        CalendarEntity item2 = (CalendarEntity) rhs;
        return (int) (item2.getDateline() - item1.getDateline());
    }
}
