package com.mn.idphoto.db.entity;

import java.io.Serializable;

/**
 * One stored record: a scan, a recognised image, a document or a memo (see EventType).
 * dateline is the day as yyyyMMdd, data the record's JSON text, timestamp in seconds.
 */
public class CalendarEntity implements Serializable {
    private long id;
    private long dateline;
    private int type;
    private String data;
    private long timestamp;
    private long updatetime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDateline() {
        return dateline;
    }

    public void setDateline(long dateline) {
        this.dateline = dateline;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
