package com.mn.idphoto.db.entity;

/**
 * Record kinds stored in the type column of CalendarEntity.
 */
public class EventType {
    public static final int EVENT_SCAN = 1;
    public static final int EVENT_IMAGE_SCAN = 2;
    public static final int EVENT_RECORD = 3;
    public static final int EVENT_DOC_SCAN = 4;
}
