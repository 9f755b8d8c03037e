/*
 * Covers the small stores kept in the nuvani_prefs shared preferences: named JSON state, assistant
 * and signature settings, app and key sets, the calendar id and the egress log. Each test writes
 * through the method handler and reads back either through the matching getter or straight from
 * the preferences, so the storage keys and value types themselves are checked. get() calls a
 * getter method with no arguments and returns only the value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.SharedPreferences;

import com.nuvani.example.DartSide;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsStateTest {
    private DartSide dart;
    private SharedPreferences prefs;

    @Before
    public void start() {
        dart = DartSide.start();
        // Mode 0 is Context.MODE_PRIVATE, the same file the handler writes to.
        prefs = dart.app.getSharedPreferences("nuvani_prefs", 0);
    }

    private Object get(String method) {
        return dart.call(method, null).value;
    }

    private static Map<String, Object> one(String key, Object value) {
        // singletonMap accepts a null value, which Map.of rejects; the tests that clear a value
        // need this.
        return Collections.singletonMap(key, value);
    }

    @Test
    public void stateStoreKeepsOnlyAllowedNames() {
        dart.call("stateSet", Map.of("name", "tasks_done", "json", "[1,2]"));
        assertEquals("[1,2]", dart.call("stateGet", one("name", "tasks_done")).value);
        // Allowed names are stored under the state_ prefix.
        assertEquals("[1,2]", prefs.getString("state_tasks_done", null));
        // An unknown name still answers success null, but nothing is written.
        assertEquals("success null", dart.call("stateSet", Map.of("name", "secrets", "json", "{}")).toString());
        assertFalse(prefs.contains("state_secrets"));
        prefs.edit().putString("state_secrets", "{}").commit();
        // Even a value placed directly under state_secrets is not read back, so the allow list
        // also guards reads.
        assertNull(dart.call("stateGet", one("name", "secrets")).value);
        // Setting an allowed name without json removes its stored value.
        dart.call("stateSet", one("name", "tasks_done"));
        assertNull(dart.call("stateGet", one("name", "tasks_done")).value);
    }

    @Test
    public void assistantSettingsAndSignature() {
        assertEquals(Map.of("stt", "device", "drafting", "device", "speech", "device", "ai", "basic"),
                get("assistantSettings"));
        // Each known key is checked on its own: the string values for ai and speech are taken,
        // while the number given for stt is ignored and stt keeps device, and the missing drafting
        // key stays at its default.
        Map<String, Object> settings = new HashMap<>(Map.of("ai", "cloud", "speech", "neural", "stt", 5));
        dart.call("setAssistantSettings", settings);
        assertEquals(Map.of("stt", "device", "drafting", "device", "speech", "neural", "ai", "cloud"),
                get("assistantSettings"));

        assertEquals(true, get("getSignatureEnabled"));
        dart.call("setSignatureEnabled", one("enabled", false));
        assertEquals(false, get("getSignatureEnabled"));
        // A null enabled flag resets the signature to its default of true.
        dart.call("setSignatureEnabled", one("enabled", null));
        assertEquals(true, get("getSignatureEnabled"));
    }

    @Test
    public void appSetsAndCalendarId() {
        assertEquals(Set.of(), get("getAllowedApps"));
        dart.call("setAllowedApps", one("packages", List.of("com.whatsapp", "org.telegram", "com.whatsapp")));
        // Packages are stored as a set, so the repeated com.whatsapp appears once.
        assertEquals(Set.of("com.whatsapp", "org.telegram"), get("getAllowedApps"));
        dart.call("setAnnounceKeys", one("keys", List.of("wa:ann", "sms:bob")));
        assertEquals(Set.of("wa:ann", "sms:bob"), prefs.getStringSet("announce_keys", null));

        assertNull(get("getCalendarId"));
        dart.call("setCalendarId", one("id", 7));
        // An id sent as the int 7 comes back as the long 7L, and a value beyond the int range
        // keeps its full size.
        assertEquals(7L, get("getCalendarId"));
        dart.call("setCalendarId", one("id", 5_000_000_000L));
        assertEquals(5_000_000_000L, get("getCalendarId"));
        // A null id removes the calendar id, so the getter returns null again.
        dart.call("setCalendarId", one("id", null));
        assertNull(get("getCalendarId"));
    }

    @Test
    public void egressLogAppends() {
        assertEquals(List.of(), get("egressLog"));
        dart.call("appendEgress", one("entries", List.of("mail imap.example.org", "ai cloud")));
        dart.call("appendEgress", one("entries", List.of("pulse api.e-boekhouden.nl")));
        assertEquals(List.of("mail imap.example.org", "ai cloud", "pulse api.e-boekhouden.nl"), get("egressLog"));
        // The log holds at most 300 entries: 3 + 298 = 301, so the oldest entry is dropped and "ai
        // cloud" moves to the front.
        dart.call("appendEgress", one("entries", Collections.nCopies(298, "n")));
        List<?> log = (List<?>) get("egressLog");
        assertEquals(300, log.size());
        assertEquals("ai cloud", log.get(0));
    }
}
