/*
 * Pairs an EventType with an integer position in one mutable message.
 */
package com.mn.idphoto.model;

public class PostMessage {
    public EventType eventType;
    public int position;
}
