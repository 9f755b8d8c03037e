/*
 * Answers one calendarEvents call as a Finisher. execute reads the range from the method call,
 * asks the handler whether read access is granted, then queries the Instances table through the
 * content resolver. Each cursor row becomes a map, and the numeric column indexes used below must
 * follow the projection array's order. The returned list is the call's answer; the three fields
 * are set once by the constructor.
 */
package unnamed;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * "calendarEvents": the event occurrences between the required "begin" and "end" millis, from all
 * calendars, in start order. Each is a map with the keys createEvent takes ("calendarId",
 * "title", "begin", "end", "allDay", "location") plus "eventId", the id updateEvent and
 * deleteEvent take. Without calendar permission the list is empty.
 */
public final class CalendarEventsFetcher implements Finisher {
    public final MethodCall call;
    public final NuvaniChannelHandler handler;
    public final Context context;

    public CalendarEventsFetcher(MethodCall call, NuvaniChannelHandler handler, Context context) {
        this.call = call;
        this.handler = handler;
        this.context = context;
    }

    @Override
    public Object execute() {
        // A missing begin or end is null, and unboxing it throws a NullPointerException before any
        // query. Number accepts whichever boxed integer type arrives, Integer or Long.
        long begin = ((Number) call.argument("begin")).longValue();
        long end = ((Number) call.argument("end")).longValue();
        List<Map<String, Object>> events = new ArrayList<>();
        if (!handler.checkPermission(Manifest.permission.READ_CALENDAR).equals("granted")) {
            return events;
        }
        // Instances, not Events: a repeating event gives one row per occurrence in the range.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // Instances URIs take the range as two path segments, begin then end, in epoch millis, so
        // the order of these two appends matters.
        ContentUris.appendId(builder, begin);
        ContentUris.appendId(builder, end);
        String[] projection = {
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.CALENDAR_ID,
                CalendarContract.Instances.TITLE,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END,
                CalendarContract.Instances.ALL_DAY,
                CalendarContract.Instances.EVENT_LOCATION,
        };
        try (Cursor cursor = context.getContentResolver().query(builder.build(), projection,
                null, null, CalendarContract.Instances.BEGIN + " ASC")) {
            // query can return null, for example when no provider answers the URI; the list is
            // then empty.
            if (cursor == null) {
                return events;
            }
            while (cursor.moveToNext()) {
                Map<String, Object> event = new LinkedHashMap<>();
                event.put("eventId", cursor.getLong(0));
                event.put("calendarId", cursor.getLong(1));
                String title = cursor.getString(2);
                // A null title becomes an empty string, while a null location is passed on as
                // null.
                event.put("title", title == null ? "" : title);
                event.put("begin", cursor.getLong(3));
                event.put("end", cursor.getLong(4));
                // ALL_DAY is stored as 0 or 1; any other value reads as false.
                event.put("allDay", cursor.getInt(5) == 1);
                event.put("location", cursor.getString(6));
                events.add(event);
            }
        }
        return events;
    }
}
