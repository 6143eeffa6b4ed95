/*
 * Pairs one stored calendar entity with the delete-mode selection flag that CalendarAdapter
 * toggles.
 */
package app.history2;

import com.mn.idphoto.db.entity.CalendarEntity;

public class CalendarItem {
    public CalendarEntity entity;
    public boolean selected = false;
}
