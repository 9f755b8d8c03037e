// Flutter embedding: io.flutter.embedding.engine.FlutterJNI (surface calls into the engine; here there is no engine to tell).
package io.flutter.embedding.engine;

public class FlutterJNI {
    /**
     * These are empty here; Flutter's pass each surface event to the native engine.
     */
    public void onSurfaceCreated() {
    }

    public void onSurfaceChanged(int width, int height) {
    }

    public void onSurfaceDestroyed() {
    }
}
