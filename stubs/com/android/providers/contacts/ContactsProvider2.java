// Stand-in for the phone's contacts provider (com.android.providers.contacts.ContactsProvider2, authority com.android.contacts): a small SQLite provider with the raw contacts, data and profile columns the app uses; tests and the example install it under Robolectric.
package com.android.providers.contacts;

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
 * URIs: raw_contacts, raw_contacts/#, profile/raw_contacts (the owner's own card), data, data/#,
 * profile. A contact is added as on a phone: a raw contact (starred), then data rows
 * (raw_contact_id, mimetype, data1); its display_name is the data1 of its structured-name row,
 * and its contact_id is the raw contact's id. Reading data gives contact_id, display_name,
 * starred, mimetype, data1 and leaves the profile out; reading profile gives the profile's
 * display_name.
 */
public class ContactsProvider2 extends ContentProvider {
    public static final String AUTHORITY = "com.android.contacts";

    private static final int RAW_CONTACTS = 1;
    private static final int RAW_CONTACT_ID = 2;
    private static final int PROFILE_RAW_CONTACTS = 3;
    private static final int DATA = 4;
    private static final int DATA_ID = 5;
    private static final int PROFILE = 6;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(AUTHORITY, "raw_contacts/#", RAW_CONTACT_ID);
        MATCHER.addURI(AUTHORITY, "profile/raw_contacts", PROFILE_RAW_CONTACTS);
        MATCHER.addURI(AUTHORITY, "data", DATA);
        MATCHER.addURI(AUTHORITY, "data/#", DATA_ID);
        MATCHER.addURI(AUTHORITY, "profile", PROFILE);
    }

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "contacts_standin.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " starred INTEGER NOT NULL DEFAULT 0,"
                        + " is_profile INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL, data1 TEXT)");
                db.execSQL("CREATE TRIGGER raw_contacts_deleted AFTER DELETE ON raw_contacts"
                        + " BEGIN DELETE FROM data WHERE raw_contact_id = OLD._id; END");
                db.execSQL("CREATE VIEW view_contacts AS SELECT r._id AS _id,"
                        + " r._id AS contact_id, r.starred AS starred, r.is_profile AS is_profile,"
                        + " (SELECT n.data1 FROM data n WHERE n.raw_contact_id = r._id"
                        + " AND n.mimetype = 'vnd.android.cursor.item/name' ORDER BY n._id LIMIT 1)"
                        + " AS display_name FROM raw_contacts r");
                db.execSQL("CREATE VIEW view_data AS SELECT d._id AS _id,"
                        + " d.raw_contact_id AS raw_contact_id, c.contact_id AS contact_id,"
                        + " c.display_name AS display_name, c.starred AS starred,"
                        + " d.mimetype AS mimetype, d.data1 AS data1, c.is_profile AS is_profile"
                        + " FROM data d JOIN view_contacts c ON c._id = d.raw_contact_id");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String tableOf(int match) {
        switch (match) {
            case RAW_CONTACTS:
            case RAW_CONTACT_ID:
            case PROFILE_RAW_CONTACTS:
                return "raw_contacts";
            case DATA:
            case DATA_ID:
                return "data";
            default:
                throw new IllegalArgumentException("unknown contacts uri");
        }
    }

    /** The caller's selection, narrowed to the row id (or the profile) when the URI names one. */
    private static String withId(int match, Uri uri, String selection) {
        if (match != RAW_CONTACT_ID && match != DATA_ID && match != PROFILE_RAW_CONTACTS) {
            return selection;
        }
        String byId = match == PROFILE_RAW_CONTACTS ? "is_profile = 1" : "_id = " + ContentUris.parseId(uri);
        return selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = MATCHER.match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        switch (match) {
            case DATA:
            case DATA_ID:
                builder.setTables("view_data");
                builder.appendWhere("is_profile = 0");
                break;
            case PROFILE:
                builder.setTables("view_contacts");
                builder.appendWhere("is_profile = 1");
                break;
            default:
                builder.setTables(tableOf(match));
                break;
        }
        return builder.query(helper.getReadableDatabase(), projection,
                withId(match, uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = MATCHER.match(uri);
        if (match != RAW_CONTACTS && match != PROFILE_RAW_CONTACTS && match != DATA) {
            throw new IllegalArgumentException("cannot insert into " + uri);
        }
        ContentValues row = new ContentValues(values);
        if (match == PROFILE_RAW_CONTACTS) {
            row.put("is_profile", 1);
        }
        long id = helper.getWritableDatabase().insert(tableOf(match), "_id", row);
        return id < 0 ? null : ContentUris.withAppendedId(
                match == PROFILE_RAW_CONTACTS ? Uri.parse("content://" + AUTHORITY + "/raw_contacts") : uri, id);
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
