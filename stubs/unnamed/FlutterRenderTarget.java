// Flutter embedding: io.flutter.embedding.android.FlutterSurfaceView's renderer state (the view FlutterSurfaceCallback serves).
package unnamed;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public class FlutterRenderTarget {
    public FlutterRenderer flutterRenderer;
    public boolean detached;
    public boolean surfaceAvailable;

    /** connectSurfaceToRenderer(): the renderer starts drawing to the surface. */
    public void connectSurface() {
        flutterRenderer.flutterJNI.onSurfaceCreated();
    }
}
