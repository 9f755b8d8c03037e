// Stand-in for the phone's calendar provider (com.android.providers.calendar.CalendarProvider2, authority com.android.calendar): a small SQLite provider with the Calendars, Events and Instances columns the app uses; tests and the example install it under Robolectric.
package com.android.providers.calendar;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import com.android.providers.common.SqliteProvider;

/**
 * URIs: calendars, calendars/#, events, events/#, instances/when/#begin/#end. Anyone may insert
 * calendars (on a phone only sync adapters may). An event needs calendar_id, dtstart and
 * eventTimezone, or the insert answers null. Instances are the events that overlap the range, one
 * each (no repeat rules are kept).
 */
public class CalendarProvider2 extends SqliteProvider {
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

    public CalendarProvider2() {
        super("calendar_standin.db", MATCHER,
                "CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " calendar_displayName TEXT, account_name TEXT,"
                        + " calendar_access_level INTEGER NOT NULL DEFAULT 700,"
                        + " isPrimary INTEGER NOT NULL DEFAULT 0, calendar_timezone TEXT)",
                "CREATE TABLE Events (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " calendar_id INTEGER NOT NULL, title TEXT, dtstart INTEGER NOT NULL,"
                        + " dtend INTEGER, allDay INTEGER NOT NULL DEFAULT 0,"
                        + " eventTimezone TEXT NOT NULL, eventLocation TEXT)");
    }

    @Override
    protected String tableOf(int match) {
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

    /** The row id, when the URI names one. */
    @Override
    protected String rowFilter(int match, Uri uri) {
        return match == CALENDAR_ID || match == EVENT_ID ? byId(uri) : null;
    }

    @Override
    protected void from(SQLiteQueryBuilder builder, int match, Uri uri) {
        if (match != INSTANCES) {
            super.from(builder, match, uri);
            return;
        }
        long begin = Long.parseLong(uri.getPathSegments().get(2));
        long end = Long.parseLong(uri.getPathSegments().get(3));
        // Each instance row reuses the event's own _id; the platform's Instances table gives every
        // instance its own _id beside event_id.
        builder.setTables("(SELECT _id, _id AS event_id, calendar_id, title, dtstart AS begin,"
                + " COALESCE(dtend, dtstart) AS end, allDay, eventLocation, eventTimezone"
                + " FROM Events)");
        builder.appendWhere("begin <= " + end + " AND end >= " + begin);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        if (match != CALENDARS && match != EVENTS) {
            throw new IllegalArgumentException("cannot insert into " + uri);
        }
        // An event without calendar_id, dtstart or eventTimezone fails the NOT NULL columns and
        // answers null here, whereas the platform provider throws IllegalArgumentException.
        return insertRow(match, values, uri);
    }
}
