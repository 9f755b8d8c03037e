// Flutter tool output: io.flutter.plugins.GeneratedPluginRegistrant (generated per app; this build has no Flutter plugins to register).
package io.flutter.plugins;

import unnamed.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine engine) {
    }
}
