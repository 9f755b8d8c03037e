// Shared part of the phone's provider stand-ins (CalendarProvider2, ContactsProvider2): one SQLite database made from a schema, read and written by URI.
package com.android.providers.common;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

public abstract class SqliteProvider extends ContentProvider {
    private final String database;
    private final UriMatcher matcher;
    private final String[] schema;
    private SQLiteOpenHelper helper;

    protected SqliteProvider(String database, UriMatcher matcher, String... schema) {
        this.database = database;
        this.matcher = matcher;
        this.schema = schema;
    }

    /** The table of a URI match; throws for a URI the provider does not know. */
    protected abstract String tableOf(int match);

    /** The rows a URI match narrows to (its row id, say), or null. */
    protected abstract String rowFilter(int match, Uri uri);

    /** Where a query reads from: by default the match's table. */
    protected void from(SQLiteQueryBuilder builder, int match, Uri uri) {
        builder.setTables(tableOf(match));
    }

    protected static String byId(Uri uri) {
        return "_id = " + ContentUris.parseId(uri);
    }

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), database, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : schema) {
                    db.execSQL(statement);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    protected int match(Uri uri) {
        return matcher.match(uri);
    }

    /** The caller's selection, narrowed by the URI's row filter when it has one. */
    private String withId(int match, Uri uri, String selection) {
        String byId = rowFilter(match, uri);
        return byId == null ? selection
                : selection == null || selection.isEmpty() ? byId : byId + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = match(uri);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        from(builder, match, uri);
        return builder.query(helper.getReadableDatabase(), projection,
                withId(match, uri, selection), selectionArgs, null, null, sortOrder);
    }

    /** Inserts a row into the match's table; answers its URI under base, or null. */
    protected Uri insertRow(int match, ContentValues values, Uri base) {
        long id = helper.getWritableDatabase().insert(tableOf(match), "_id", values);
        return id < 0 ? null : ContentUris.withAppendedId(base, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        return helper.getWritableDatabase().update(tableOf(match), values,
                withId(match, uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        return helper.getWritableDatabase().delete(tableOf(match), withId(match, uri, selection),
                selectionArgs);
    }

    @Override
    public void shutdown() {
        helper.close();
    }

    @Override
    public String getType(Uri uri) {
        // Every URI gets a null type here; the platform providers answer a MIME type, such as
        // vnd.android.cursor.dir/raw_contact.
        return null;
    }
}
