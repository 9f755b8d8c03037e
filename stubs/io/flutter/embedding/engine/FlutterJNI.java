// Flutter embedding: io.flutter.embedding.engine.FlutterJNI (surface calls into the engine; here it only keeps the surface state).
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean surfaceActive;
    public int surfaceWidth;
    public int surfaceHeight;

    public void onSurfaceCreated() {
        surfaceActive = true;
    }

    public void onSurfaceChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public void onSurfaceDestroyed() {
        surfaceActive = false;
    }
}
