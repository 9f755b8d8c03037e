// Flutter embedding: io.flutter.embedding.engine.renderer.FlutterRenderer: its FlutterJNI, and stopRenderingToSurface().
package io.flutter.embedding.engine.renderer;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterRenderer {
    public final FlutterJNI flutterJNI;

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }

    /**
     * This always reports a destroyed surface; Flutter's does so only while a surface is attached,
     * then clears it and tells its display listeners.
     */
    public void stopRenderingToSurface() {
        flutterJNI.onSurfaceDestroyed();
    }
}
