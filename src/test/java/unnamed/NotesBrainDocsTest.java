/*
 * Tests the on-device stores through the "nuvani/brief" methods: notes with done flags and
 * timestamps, the single brain document, named docs and wipeLocalData. Each store is a file in the
 * no-backup directory. The tests check that the plain text does not appear in those files, that a
 * corrupt file reads as null and is deleted, and that a wipe leaves the directory empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;

import com.nuvani.example.DartSide;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotesBrainDocsTest {
    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()));
    }

    @Test
    public void notes() throws Exception {
        DartSide dart = DartSide.start();
        assertEquals(List.of(), dart.call("notes", null).value);
        Map first = (Map) dart.call("saveNote", Map.of("text", "Buy milk")).value;
        // A new note without an id gets one matching "n" + digits + "_1".
        assertTrue(((String) first.get("id")).matches("n\\d+_1"));
        assertEquals(false, first.get("done"));
        // The short sleeps make each save land on a later millisecond, so the timestamp
        // comparisons below hold.
        Thread.sleep(5);
        dart.call("saveNote", Map.of("id", "n2", "text", "x".repeat(20001)));
        // setNoteDone answers null rather than a boolean.
        assertNull(dart.call("setNoteDone", Map.of("id", "n2", "done", true)).value);
        Thread.sleep(5);
        Map again = (Map) dart.call("saveNote", Map.of("id", "n2", "text", "Call Ann")).value;
        // Saving again under the same id keeps the done flag and bumps updatedAt past createdAt.
        assertEquals(true, again.get("done"));
        assertTrue((Long) again.get("updatedAt") > (Long) again.get("createdAt"));

        List<Map> notes = (List<Map>) dart.call("notes", null).value;
        // The note saved last, n2, is listed first.
        assertEquals(List.of("n2", first.get("id")), List.of(notes.get(0).get("id"), notes.get(1).get("id")));
        File file = new File(dart.app.getNoBackupFilesDir(), "notes_v1.bin");
        assertEquals(Map.of("count", 2, "bytes", file.length()), dart.call("notesStats", null).value);

        dart.call("saveNote", Map.of("id", "n3", "text", "x".repeat(20001)));
        // Text over the limit is cut to 20000 characters, so the 20001-char save keeps 20000.
        assertEquals(20000, ((String) ((List<Map>) dart.call("notes", null).value).get(0).get("text")).length());
        assertEquals(true, dart.call("deleteNote", Map.of("id", "n3")).value);
        // Deleting a missing note answers false.
        assertEquals(false, dart.call("deleteNote", Map.of("id", "n3")).value);
        // Without "done", the flag is cleared, as the next line shows.
        dart.call("setNoteDone", Map.of("id", "n2"));
        assertEquals(false, ((List<Map>) dart.call("notes", null).value).get(0).get("done"));
    }

    @Test
    public void brainAndDocs() throws Exception {
        DartSide dart = DartSide.start();
        File brain = new File(dart.app.getNoBackupFilesDir(), "brain_v1.bin");
        assertNull(dart.call("brainRead", null).value);
        assertEquals(0L, dart.call("brainBytes", null).value);
        assertEquals("error", dart.call("brainWrite", Map.of()).kind);
        dart.call("brainWrite", Map.of("json", "{\"likes\":\"tea\"}"));
        assertEquals("{\"likes\":\"tea\"}", dart.call("brainRead", null).value);
        // The stored form must not contain the plain text.
        assertFalse(read(brain).contains("tea"));
        assertEquals(brain.length(), dart.call("brainBytes", null).value);
        // Overwriting the file with garbage makes the next read answer null and delete the file.
        Files.write(brain.toPath(), "garbage".getBytes());
        assertNull(dart.call("brainRead", null).value);
        assertFalse(brain.exists());
        dart.call("brainWrite", Map.of("json", "{}"));
        dart.call("brainWipe", null);
        assertEquals(0L, dart.call("brainBytes", null).value);

        File doc = new File(dart.app.getNoBackupFilesDir(), "doc_tasks_v1.bin");
        dart.call("docWrite", Map.of("name", "tasks", "json", "[\"pay rent\"]"));
        assertEquals("[\"pay rent\"]", dart.call("docRead", Map.of("name", "tasks")).value);
        assertFalse(read(doc).contains("rent"));
        assertNull(dart.call("docRead", Map.of("name", "people")).value);
        // A name containing "../" neither lands outside the doc naming nor reads back, and the
        // listing shows only doc_tasks_v1.bin.
        dart.call("docWrite", Map.of("name", "../tasks", "json", "[]"));
        assertNull(dart.call("docRead", Map.of("name", "../tasks")).value);
        assertEquals(List.of("doc_tasks_v1.bin"), List.of(dart.app.getNoBackupFilesDir().list((d, n) -> n.startsWith("doc"))));
        // Map.of rejects null values, so a HashMap carries the null json, which deletes the doc.
        Map<String, Object> delete = new HashMap<>();
        delete.put("name", "tasks");
        delete.put("json", null);
        dart.call("docWrite", delete);
        assertFalse(doc.exists());
        Files.write(doc.toPath(), "garbage".getBytes());
        assertNull(dart.call("docRead", Map.of("name", "tasks")).value);
        assertFalse(doc.exists());
        // docRead needs a name.
        assertEquals("error", dart.call("docRead", Map.of()).kind);
    }

    @Test
    public void wipeLocalData() {
        DartSide dart = DartSide.start();
        dart.call("saveNote", Map.of("text", "a"));
        dart.call("brainWrite", Map.of("json", "{}"));
        dart.call("docWrite", Map.of("name", "chat", "json", "[]"));
        dart.call("storeMail", Map.of("records", List.of(Map.of("id", "m1", "pkg", "imap"))));
        dart.call("setDataMode", Map.of("mode", "mine"));
        // The badge posts the only active notification, which the wipe must cancel.
        dart.call("setBadge", Map.of("count", 3));
        NotificationManager nm = dart.app.getSystemService(NotificationManager.class);
        assertEquals(1, nm.getActiveNotifications().length);

        assertEquals("success", dart.call("wipeLocalData", null).kind);
        assertEquals(List.of(), dart.call("notes", null).value);
        assertNull(dart.call("brainRead", null).value);
        assertNull(dart.call("docRead", Map.of("name", "chat")).value);
        assertEquals(List.of(), dart.call("capturedMessages", null).value);
        assertNull(dart.call("getDataMode", null).value);
        assertEquals(0, nm.getActiveNotifications().length);
        // The wipe removes every file in the no-backup directory, not only the ones written here.
        assertEquals(List.of(), List.of(dart.app.getNoBackupFilesDir().list()));
    }
}
