/*
 * Kinds of event a PostMessage carries in its eventType field.
 */
package com.mn.idphoto.model;

public enum EventType {
    EVENT_SHOW_DELETE,
    EVENT_SELECT,
    EVENT_DELETE,
    EVENT_CANCEL,
}
