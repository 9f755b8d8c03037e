/*
 * Tests the contacts and calendar channel methods against Robolectric's content providers, with
 * rows written straight through a ContentResolver. Each query is first made without the needed
 * permission, where it answers null or an empty list, and then again after the permission is
 * granted. Contacts are checked for owner name, normalised emails and phones, first organisation
 * and skipping of nameless entries. Calendar tests cover the writable-calendar filter, event
 * create, update and delete, and all-day events kept in UTC.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import com.nuvani.example.DartSide;

import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsCalendarTest {
    /**
     * kv alternates column name and value, and every value is stored as String.valueOf(value), so
     * starred 1 is stored as "1". The new row id is parsed from the returned Uri.
     */
    private static long insert(ContentResolver cr, Uri uri, Object... kv) {
        ContentValues v = new ContentValues();
        for (int i = 0; i < kv.length; i += 2) {
            v.put((String) kv[i], String.valueOf(kv[i + 1]));
        }
        return ContentUris.parseId(cr.insert(uri, v));
    }

    /**
     * Adds a data row tied to a raw contact by raw_contact_id, with the value in data1.
     */
    private static void data(ContentResolver cr, long raw, String mime, String value) {
        insert(cr, ContactsContract.Data.CONTENT_URI, "raw_contact_id", raw, "mimetype", mime, "data1", value);
    }

    @Test
    public void ownerNameAndContacts() {
        DartSide dart = DartSide.start();
        ContentResolver cr = dart.app.getContentResolver();
        // The raw contact inserted under the profile URI is the owner, whose name ownerName
        // returns.
        long me = insert(cr, ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI, "starred", 0);
        data(cr, me, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Eva Jansen");
        long ann = insert(cr, ContactsContract.RawContacts.CONTENT_URI, "starred", 1);
        data(cr, ann, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, "Ann Smit");
        data(cr, ann, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, " Ann@Example.ORG ");
        data(cr, ann, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "+31 20 123 4567");
        // Phones come back as "+31201234567" and "12", and the blank third one is dropped.
        data(cr, ann, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "ext. 12");
        data(cr, ann, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, "   ");
        data(cr, ann, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "Acme");
        // Only the first organisation, Acme, is reported.
        data(cr, ann, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, "Other");
        // A contact with an email but no name is left out of the contacts list.
        long nameless = insert(cr, ContactsContract.RawContacts.CONTENT_URI, "starred", 0);
        data(cr, nameless, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE, "x@y.z");

        assertNull(dart.call("ownerName", null).value);
        assertEquals(List.of(), dart.call("contacts", null).value);

        shadowOf(dart.app).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        assertEquals("Eva Jansen", dart.call("ownerName", null).value);
        // Contact ids are "c" followed by the raw contact id.
        assertEquals("[{id=c" + ann + ", name=Ann Smit, starred=true, org=Acme, emails=[ann@example.org],"
                + " phones=[+31201234567, 12]}]", dart.call("contacts", null).value.toString());

        // The override is trimmed from " Eef " to "Eef" and takes precedence over the profile
        // name.
        dart.call("setOwnerNameOverride", Map.of("name", " Eef "));
        assertEquals("Eef", dart.call("ownerName", null).value);
    }

    @Test
    public void calendarsAndEvents() {
        DartSide dart = DartSide.start();
        ContentResolver cr = dart.app.getContentResolver();
        // Access level 700 makes this calendar writable, while the 200-level Holidays calendar
        // never appears in the list.
        long own = insert(cr, CalendarContract.Calendars.CONTENT_URI, "calendar_displayName", "Eva",
                "account_name", "eva@example.org", "calendar_access_level", 700, "isPrimary", 1,
                "calendar_timezone", "Europe/Amsterdam");
        insert(cr, CalendarContract.Calendars.CONTENT_URI, "calendar_displayName", "Holidays",
                "calendar_access_level", 200);

        assertEquals(List.of(), dart.call("writableCalendars", null).value);
        shadowOf(dart.app).grantPermissions(android.Manifest.permission.WRITE_CALENDAR);
        assertEquals("[{id=" + own + ", name=Eva, account=eva@example.org, isPrimary=true,"
                + " timeZone=Europe/Amsterdam}]", dart.call("writableCalendars", null).value.toString());

        // A location of one space is stored as null, which the cursor check below confirms.
        Object id = dart.call("createEvent", Map.of("calendarId", own, "title", "Dentist",
                "begin", 1000L, "end", 2000L, "location", " ")).value;
        // calendarId given as an int is accepted as well, and the all-day event is stored with
        // timezone UTC.
        Object allDay = dart.call("createEvent", Map.of("calendarId", (int) own, "title", "Trip",
                "begin", 86400000L, "end", 172800000L, "allDay", true, "location", "Rome")).value;
        // Without a calendarId the call answers with an error result, not a value.
        assertEquals("error", dart.call("createEvent", Map.of("title", "x", "begin", 1, "end", 2)).kind);
        // Rows are sorted by _id, so the first is Dentist and the second is Trip.
        try (Cursor c = cr.query(CalendarContract.Events.CONTENT_URI, new String[]{"eventTimezone", "eventLocation"},
                null, null, "_id")) {
            c.moveToFirst();
            assertNull(c.getString(1));
            c.moveToNext();
            assertEquals("UTC", c.getString(0));
        }

        Map<String, Object> range = Map.of("begin", 0L, "end", 5000L);
        // Without READ_CALENDAR no events are listed, even though two exist.
        assertEquals(List.of(), dart.call("calendarEvents", range).value);
        shadowOf(dart.app).grantPermissions(android.Manifest.permission.READ_CALENDAR);
        // The range 0 to 5000 holds only Dentist (1000 to 2000); Trip starts at 86400000.
        assertEquals("[{eventId=" + id + ", calendarId=" + own + ", title=Dentist, begin=1000, end=2000,"
                + " allDay=false, location=null}]", dart.call("calendarEvents", range).value.toString());

        assertEquals(true, dart.call("updateEvent", Map.of("eventId", id, "title", "Dentist!", "begin", 1500L)).value);
        // An update carrying only the eventId changes nothing and answers false, and an unknown id
        // 999 also answers false.
        assertEquals(false, dart.call("updateEvent", Map.of("eventId", id)).value);
        assertEquals(false, dart.call("updateEvent", Map.of("eventId", 999, "title", "x")).value);
        TimeZone zone = TimeZone.getDefault();
        // The default zone is moved away from UTC around the all-day update to show that the event
        // keeps UTC; it is restored right after so other tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Amsterdam"));
        assertEquals(true, dart.call("updateEvent", Map.of("eventId", allDay, "begin", 86400000L)).value);
        TimeZone.setDefault(zone);
        try (Cursor c = cr.query(CalendarContract.Events.CONTENT_URI, new String[]{"eventTimezone"}, "_id = ?",
                new String[]{String.valueOf(allDay)}, null)) {
            c.moveToFirst();
            assertEquals("UTC", c.getString(0));
        }
        List<Map> events = (List<Map>) dart.call("calendarEvents", Map.of("begin", 0L, "end", 100000000L)).value;
        assertEquals("Dentist!", events.get(0).get("title"));
        assertEquals(1500L, events.get(0).get("begin"));
        // Events come back in begin order, so Dentist, which now begins at 1500, comes before the
        // all-day Trip.
        assertEquals(true, events.get(1).get("allDay"));

        assertEquals(true, dart.call("deleteEvent", Map.of("eventId", allDay)).value);
        // Deleting an id that is already gone answers false, and one event remains.
        assertEquals(false, dart.call("deleteEvent", Map.of("eventId", allDay)).value);
        assertEquals(1, ((List) dart.call("calendarEvents", Map.of("begin", 0L, "end", 100000000L)).value).size());
    }
}
