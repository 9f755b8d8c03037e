/*
 * Reads device data for one of three modes fixed at construction, and execute sends each call to
 * the calendar, contacts or owner-name loader. Each loader first asks permissionChecker for the
 * permission it needs. It returns an empty list or null unless the answer equals "granted".
 * Contact data rows are grouped by contact ID into ordered maps that hold emails, phones and an
 * organization. Calendars become maps with id, name, account, primary flag and time zone. Every
 * cursor is closed by try-with-resources, even when a loop exits early.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.TypeIntrinsics;

// Mode 0 loads writable calendars, mode 1 loads contacts, any other mode loads the owner's name.
public final class ContactsCalendarLoader implements Finisher {

    /**
     * Chosen in execute: 0 gives calendars, 1 gives contacts, and any other value gives the owner
     * name.
     */
    public final int mode;
    public final Context context;
    /**
     * Only the String from checkPermission is used, and any answer other than "granted" blocks the
     * read.
     */
    public final NuvaniChannelHandler permissionChecker;

    // Loader for the owner's name.
    public ContactsCalendarLoader(
            Context context,
            NuvaniChannelHandler permissionChecker) {
        // Mode 2 falls into execute's default branch.
        this.mode = 2;
        this.context = context;
        this.permissionChecker = permissionChecker;
    }

    /**
     * The argument order differs from the two-argument constructor, and any mode other than 0 or 1
     * acts like 2.
     */
    public ContactsCalendarLoader(NuvaniChannelHandler permissionChecker, Context context, int mode) {
        this.mode = mode;
        this.permissionChecker = permissionChecker;
        this.context = context;
    }

    @Override
    public Object execute() {
        // The result type depends on mode: a List of maps for 0 and 1, otherwise a String or null.
        switch (mode) {
            case 0:
                return loadCalendars();
            case 1:
                return loadContacts();
            default:
                return loadOwnerName();
        }
    }

    /**
     * Returns one map per contact with a non-blank display name, in order of that contact's first
     * row, built from email, phone and organization rows only.
     */
    private List<Map<String, Object>> loadContacts() {
        if (!permissionChecker.checkPermission(Manifest.permission.READ_CONTACTS).equals("granted")) {
            return CollectionsKt.emptyList();
        }

        // Prefer the network country, then the SIM country, then the default locale.
        TelephonyManager telephony = context.getSystemService(TelephonyManager.class);
        String country = null;
        if (telephony != null) {
            String networkCountry = telephony.getNetworkCountryIso();
            if (networkCountry != null && !StringsKt.isBlank(networkCountry)) {
                country = networkCountry;
            }
        }
        // telephony is checked again because it may be null; when both ISO values are blank, the
        // locale country is used, which can itself be empty.
        if (country == null) {
            String simCountry = telephony != null ? telephony.getSimCountryIso() : null;
            if (simCountry != null && !StringsKt.isBlank(simCountry)) {
                country = simCountry;
            }
        }
        if (country == null) {
            country = Locale.getDefault().getCountry();
        }
        // Telephony ISO values come back lower case, so for example "us" becomes "US" before
        // formatNumberToE164 uses it.
        String countryCode = country.toUpperCase(Locale.ROOT);

        // Map of contactId → fields being built
        LinkedHashMap<Long, Map<String, Object>> byId = new LinkedHashMap<>();

        String[] projection = {
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.STARRED,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1,
        };
        // The three placeholders take selectionArgs in order, so the query returns only email,
        // phone and organization rows.
        String selection = ContactsContract.Data.MIMETYPE + " IN (?,?,?)";
        String[] selectionArgs = {
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE,
        };

        // The sort order is null, so rows come in the provider's order; LinkedHashMap then keeps
        // contacts in order of first appearance.
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.Data.CONTENT_URI,
                projection, selection, selectionArgs, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(0);
                    String name = cursor.getString(1);
                    // A contact whose display name is blank is skipped on every row, so it never
                    // appears, even if it has emails or phones.
                    if (name == null || StringsKt.isBlank(name)) continue;

                    // The first row for an ID creates the map, so name and starred come from that
                    // row; later rows only add values.
                    Map<String, Object> contact = byId.get(id);
                    if (contact == null) {
                        // The id is prefixed with "c", e.g. contact 42 becomes "c42"; emails and
                        // phones start empty and org starts null.
                        ChannelSpec[] fields = {
                                new ChannelSpec("id", "c" + id),
                                new ChannelSpec("name", name),
                                new ChannelSpec("starred", cursor.getInt(2) == 1),
                                new ChannelSpec("org", null),
                                new ChannelSpec("emails", new ArrayList<String>()),
                                new ChannelSpec("phones", new ArrayList<String>()),
                        };
                        // Sized for the six fields without rehashing; the insertion order sets the
                        // key order.
                        contact = new LinkedHashMap<>(MapsKt.mapCapacity(6));
                        MapUtils.putPairs(contact, fields);
                        byId.put(id, contact);
                    }

                    String value = cursor.getString(4);
                    if (value == null) continue;
                    // Values that are whitespace only are skipped after the map is created, so a
                    // contact with no usable data still appears with empty lists.
                    value = StringsKt.trim(value).toString();
                    if (value.isEmpty()) continue;

                    String mimeType = cursor.getString(3);
                    if (mimeType == null) continue;

                    switch (mimeType) {
                        // Emails are lower-cased with Locale.ROOT; duplicates are kept.
                        case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE ->
                                TypeIntrinsics.asMutableList(contact.get("emails"))
                                        .add(value.toLowerCase(Locale.ROOT));
                        case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE -> {
                            // If E.164 formatting returns null, only digits and '+' are kept, e.g.
                            // "ext. 12" gives "12"; a value with neither gives "" and is dropped.
                            String phone = PhoneNumberUtils.formatNumberToE164(value, countryCode);
                            if (phone == null) {
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i < value.length(); i++) {
                                    char c = value.charAt(i);
                                    if (Character.isDigit(c) || c == '+') sb.append(c);
                                }
                                phone = sb.toString();
                            }
                            if (!phone.isEmpty()) {
                                TypeIntrinsics.asMutableList(contact.get("phones")).add(phone);
                            }
                        }
                        case ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE -> {
                            // Only the first organization row seen for a contact is kept.
                            if (contact.get("org") == null) contact.put("org", value);
                        }
                        default -> {
                        }
                    }
                }
            }
        }

        // The list holds the same mutable maps that byId built.
        return CollectionsKt.toList(byId.values());
    }

    /**
     * Returns calendars whose access level is at least contributor; without the permission, it
     * returns an empty list.
     */
    private List<Map<String, Object>> loadCalendars() {
        List<Map<String, Object>> result = new ArrayList<>();
        if (!permissionChecker.checkPermission(Manifest.permission.WRITE_CALENDAR).equals("granted")) {
            return CollectionsKt.emptyList();
        }

        String[] projection = {
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                CalendarContract.Calendars.ACCOUNT_NAME,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.IS_PRIMARY,
                CalendarContract.Calendars.CALENDAR_TIME_ZONE,
        };

        // The threshold is written straight into the selection, so no selection args are needed,
        // and higher levels such as owner also match.
        try (Cursor cursor = context.getContentResolver().query(
                CalendarContract.Calendars.CONTENT_URI, projection,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= "
                        + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR,
                null, null)) {
            // A null cursor returns the still-empty result list.
            if (cursor == null) return result;

            while (cursor.moveToNext()) {
                // A null name or account becomes "", and a missing time zone becomes the device
                // default ID, so every map holds five non-null values.
                Long id = cursor.getLong(0);
                String name = cursor.getString(1);
                if (name == null) name = "";
                String account = cursor.getString(2);
                if (account == null) account = "";
                // A stored 1 gives true, and any other value gives false.
                Boolean isPrimary = cursor.getInt(4) == 1;
                String timeZone = cursor.getString(5);
                if (timeZone == null) timeZone = TimeZone.getDefault().getID();
                result.add(MapUtils.mapOf(
                        new ChannelSpec("id", id),
                        new ChannelSpec("name", name),
                        new ChannelSpec("account", account),
                        new ChannelSpec("isPrimary", isPrimary),
                        new ChannelSpec("timeZone", timeZone)
                ));
            }
        }

        return result;
    }

    /**
     * Returns the stored override, else the non-blank profile display name, else null.
     */
    private String loadOwnerName() {
        String override = context.getSharedPreferences("nuvani_prefs", Context.MODE_PRIVATE)
                .getString("owner_name_override", null);
        // Any stored override is returned before the permission check, even a blank one.
        if (override != null) return override;

        if (!permissionChecker.checkPermission(Manifest.permission.READ_CONTACTS).equals("granted")) {
            return null;
        }

        // Only the first profile row is read; a blank name, a missing row and a thrown exception
        // all lead to null.
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.Profile.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String name = cursor.getString(0);
                if (name != null && !StringsKt.isBlank(name)) return name;
            }
        } catch (Exception ignored) {
            // A failure while reading the profile leaves the name unknown.
        }
        return null;
    }
}
