/*
 * SQLiteOpenHelper kept as a singleton over one table named calendar. insert, update and delete
 * cast their argument to CalendarEntity and write its fields through values(), while getQueryAll
 * and getQueryByWhere share query(), which rebuilds each row as a new CalendarEntity and casts it
 * to the requested class. Because of that cast, klass must be CalendarEntity or one of its
 * supertypes, or a ClassCastException is thrown for the first row. getInstance() throws until
 * init() has run.
 */
package com.mn.idphoto.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mn.idphoto.db.entity.CalendarEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's record store: one SQLite table of CalendarEntity rows. The Application calls
 * init(Context) at start; getInstance() then serves every caller.
 */
public class OrmDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "idphoto.db";
    private static final String TABLE = "calendar";
    private static OrmDBHelper instance;

    private OrmDBHelper(Context context) {
        // Schema version 1. onUpgrade does nothing, so raising this number leaves the existing
        // table as it is.
        super(context, DB_NAME, null, 1);
    }

    public static synchronized void init(Context context) {
        // The application context is stored, so the singleton never holds on to an Activity. A
        // second call replaces the helper.
        instance = new OrmDBHelper(context.getApplicationContext());
    }

    public static synchronized OrmDBHelper getInstance() {
        if (instance == null) {
            // A missing init fails here at once, rather than with a null pointer at the first
            // query.
            throw new IllegalStateException("OrmDBHelper.init(Context) was not called");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is AUTOINCREMENT, and values() never puts it, so SQLite always chooses the id of a
        // new row.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, dateline INTEGER,"
                + " type INTEGER, data TEXT, timestamp INTEGER, updatetime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores a new row and writes its id back into the entity. */
    public long insert(Object entity) {
        CalendarEntity ce = (CalendarEntity) entity;
        long id = getWritableDatabase().insert(TABLE, null, values(ce));
        // SQLite reports a failed insert as -1, and the entity then keeps its old id.
        if (id != -1) {
            ce.setId(id);
        }
        return id;
    }

    /** Rewrites the row with the entity's id. */
    public int update(Object entity) {
        CalendarEntity ce = (CalendarEntity) entity;
        // Returns the number of rows changed, which is 0 when no row has the entity's id.
        return getWritableDatabase().update(TABLE, values(ce), "id = ?", new String[]{String.valueOf(ce.getId())});
    }

    public int delete(Object entity) {
        CalendarEntity ce = (CalendarEntity) entity;
        return getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(ce.getId())});
    }

    public <T> List<T> getQueryAll(Class<T> klass) {
        return query(klass, null, null);
    }

    /** Rows whose column equals the first value (values are bound, the column is the caller's). */
    public <T> List<T> getQueryByWhere(Class<T> klass, String column, String[] values) {
        // The column name is pasted into the SQL while the values are bound, so values needs
        // exactly one element for the single placeholder.
        return query(klass, column + " = ?", values);
    }

    private <T> List<T> query(Class<T> klass, String selection, String[] args) {
        List<T> list = new ArrayList<>();
        // Ordered by id, so rows come back in insertion order.
        Cursor c = getReadableDatabase().query(TABLE, null, selection, args, null, null, "id");
        try {
            // The cursor starts before the first row, so an empty result gives an empty list.
            while (c.moveToNext()) {
                CalendarEntity ce = new CalendarEntity();
                ce.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                ce.setDateline(c.getLong(c.getColumnIndexOrThrow("dateline")));
                ce.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                ce.setData(c.getString(c.getColumnIndexOrThrow("data")));
                ce.setTimestamp(c.getLong(c.getColumnIndexOrThrow("timestamp")));
                ce.setUpdatetime(c.getLong(c.getColumnIndexOrThrow("updatetime")));
                list.add(klass.cast(ce));
            }
        } finally {
            // The cursor is closed even when getColumnIndexOrThrow throws for a missing column.
            c.close();
        }
        return list;
    }

    private static ContentValues values(CalendarEntity ce) {
        ContentValues cv = new ContentValues();
        cv.put("dateline", ce.getDateline());
        cv.put("type", ce.getType());
        cv.put("data", ce.getData());
        cv.put("timestamp", ce.getTimestamp());
        cv.put("updatetime", ce.getUpdatetime());
        return cv;
    }
}
