// The README's start command: starts the app under Robolectric and plays the Dart side from a
// JSON-lines file of method calls ({"method": ..., "args": {...}} a line), printing each answer and
// each event. The file is -Dnuvani.calls (default example/calls.jsonl).
package com.nuvani.example;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs as a JUnit test, so the Robolectric runner provides the Android environment that
 * DartSide.start needs.
 */
@RunWith(RobolectricTestRunner.class)
public class NuvaniExample {
    @Test
    public void run() throws Exception {
        DartSide dart = DartSide.start();
        System.out.println("started: " + dart.main.get().getClass().getSimpleName());
        // Blank lines are skipped. A relative default path resolves against the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("nuvani.calls", "example/calls.jsonl")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            JSONObject call = new JSONObject(line);
            String method = call.getString("method");
            // A missing "args" gives null from opt, and plain passes null through, so the call is
            // sent with no arguments.
            Object args = plain(call.opt("args"));
            System.out.println("> " + method + " " + (args == null ? "" : args));
            System.out.println("< " + dart.call(method, args));
            // Gives 100 ms of looper time for events posted after the answer. Those events are
            // then printed and cleared, so each call shows only its own.
            dart.idle(100);
            for (Object event : dart.events) {
                System.out.println("event " + event);
            }
            dart.events.clear();
        }
    }

    /** JSON values as the Flutter codec hands them over: maps, lists, strings, numbers, booleans. */
    static Object plain(Object json) throws Exception {
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(plain(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSON null becomes Java null. Numbers, strings and booleans stay as org.json parsed them.
        // For example, {"a":[1,null]} becomes a map from "a" to the list [1, null].
        return json == JSONObject.NULL ? null : json;
    }
}
