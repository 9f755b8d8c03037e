// Stand-in for the phone's contacts provider (com.android.providers.contacts.ContactsProvider2, authority com.android.contacts): a small SQLite provider with the raw contacts, data and profile columns the app uses; tests and the example install it under Robolectric.
package com.android.providers.contacts;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import com.android.providers.common.SqliteProvider;

/**
 * URIs: raw_contacts, raw_contacts/#, profile/raw_contacts (the owner's own card), data, data/#,
 * profile. A contact is added as on a phone: a raw contact (starred), then data rows
 * (raw_contact_id, mimetype, data1); its display_name is the data1 of its structured-name row,
 * and its contact_id is the raw contact's id. Reading data gives contact_id, display_name,
 * starred, mimetype, data1 and leaves the profile out; reading profile gives the profile's
 * display_name.
 */
public class ContactsProvider2 extends SqliteProvider {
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

    public ContactsProvider2() {
        super("contacts_standin.db", MATCHER,
                "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " starred INTEGER NOT NULL DEFAULT 0,"
                        + " is_profile INTEGER NOT NULL DEFAULT 0)",
                "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL, data1 TEXT)",
                "CREATE TRIGGER raw_contacts_deleted AFTER DELETE ON raw_contacts"
                        + " BEGIN DELETE FROM data WHERE raw_contact_id = OLD._id; END",
                "CREATE VIEW view_contacts AS SELECT r._id AS _id,"
                        + " r._id AS contact_id, r.starred AS starred, r.is_profile AS is_profile,"
                        + " (SELECT n.data1 FROM data n WHERE n.raw_contact_id = r._id"
                        + " AND n.mimetype = 'vnd.android.cursor.item/name' ORDER BY n._id LIMIT 1)"
                        + " AS display_name FROM raw_contacts r",
                "CREATE VIEW view_data AS SELECT d._id AS _id,"
                        + " d.raw_contact_id AS raw_contact_id, c.contact_id AS contact_id,"
                        + " c.display_name AS display_name, c.starred AS starred,"
                        + " d.mimetype AS mimetype, d.data1 AS data1, c.is_profile AS is_profile"
                        + " FROM data d JOIN view_contacts c ON c._id = d.raw_contact_id");
    }

    @Override
    protected String tableOf(int match) {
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

    /** The row id (or the profile), when the URI names one. */
    @Override
    protected String rowFilter(int match, Uri uri) {
        if (match == PROFILE_RAW_CONTACTS) {
            return "is_profile = 1";
        }
        return match == RAW_CONTACT_ID || match == DATA_ID ? byId(uri) : null;
    }

    @Override
    protected void from(SQLiteQueryBuilder builder, int match, Uri uri) {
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
                super.from(builder, match, uri);
                break;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        if (match != RAW_CONTACTS && match != PROFILE_RAW_CONTACTS && match != DATA) {
            throw new IllegalArgumentException("cannot insert into " + uri);
        }
        ContentValues row = new ContentValues(values);
        if (match == PROFILE_RAW_CONTACTS) {
            row.put("is_profile", 1);
        }
        return insertRow(match, row,
                match == PROFILE_RAW_CONTACTS ? Uri.parse("content://" + AUTHORITY + "/raw_contacts") : uri);
    }
}
