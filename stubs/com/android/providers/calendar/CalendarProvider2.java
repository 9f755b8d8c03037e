// Stand-in for the phone's calendar provider (com.android.providers.calendar.CalendarProvider2, authority com.android.calendar): a small SQLite provider with the Calendars, Events and Instances columns the app uses; tests and the example install it under Robolectric.
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * URIs: calendars, calendars/#, events, events/#, instances/when/#begin/#end. Anyone may insert
 * calendars (on a phone only sync adapters may). An event needs calendar_id, dtstart and
 * eventTimezone, or the insert answers null. Instances are the events that overlap the range, one
 * each (no repeat rules are kept).
 */
public class CalendarProvider2 extends ContentProvider {
    public static final String AUTHORITY = "com.android.calendar";

    private static final int CALENDARS = 1;
    private static final int CALENDAR_ID = 2;
    private static final int EVENTS = 3;
    private static final int EVENT_ID = 4;
    private static final int INSTANCES = 5;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "calendars", CALENDARS);
        MATCHER.addURI(AUTHORITY, "calendars/#", CALENDAR_ID);
        MATCHER.addURI(AUTHORITY, "events", EVENTS);
        MATCHER.addURI(AUTHORITY, "events/#", EVENT_ID);
        MATCHER.addURI(AUTHORITY, "instances/when/#/#", INSTANCES);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "calendar_standin.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " calendar_displayName TEXT, account_name TEXT,"
                        + " calendar_access_level INTEGER NOT NULL DEFAULT 700,"
                        + " isPrimary INTEGER NOT NULL DEFAULT 0, calendar_timezone TEXT)");
                db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " calendar_id INTEGER NOT NULL, title TEXT, dtstart INTEGER NOT NULL,"
                        + " dtend INTEGER, allDay INTEGER NOT NULL DEFAULT 0,"
                        + " eventTimezone TEXT NOT NULL, eventLocation TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String tableOf(int match) {
        switch (match) {
            case CALENDARS:
            case CALENDAR_ID:
                return "Calendars";
            case EVENTS:
            case EVENT_ID:
                return "Events";
            default:
                throw new IllegalArgumentException("unknown calendar uri");
        }
    }

    /** The caller's selection, narrowed to the row id when the URI names one. */
    private static String withId(int match, Uri uri, String selection) {
        if (match != CALENDAR_ID && match != EVENT_ID) {
            return selection;
        }
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = MATCHER.match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        if (match == INSTANCES) {
            long begin = Long.parseLong(uri.getPathSegments().get(2));
            long end = Long.parseLong(uri.getPathSegments().get(3));
            builder.setTables("(SELECT _id, _id AS event_id, calendar_id, title, dtstart AS begin,"
                    + " COALESCE(dtend, dtstart) AS end, allDay, eventLocation, eventTimezone"
                    + " FROM Events)");
            builder.appendWhere("begin <= " + end + " AND end >= " + begin);
        } else {
            builder.setTables(tableOf(match));
            selection = withId(match, uri, selection);
        }
        return builder.query(helper.getReadableDatabase(), projection, selection, selectionArgs,
                null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        if (match != CALENDARS && match != EVENTS) {
            throw new IllegalArgumentException("cannot insert into " + uri);
        }
        long id = helper.getWritableDatabase().insert(tableOf(match), "_id", values);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        return helper.getWritableDatabase().update(tableOf(match), values,
                withId(match, uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = MATCHER.match(uri);
        return helper.getWritableDatabase().delete(tableOf(match), withId(match, uri, selection),
                selectionArgs);
    }

    @Override
    public void shutdown() {
        helper.close();
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
