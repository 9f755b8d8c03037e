// Flutter embedding (obfuscated members): io.flutter.embedding.engine.renderer.FlutterRenderer; a = its FlutterJNI, c() = stopRenderingToSurface().
package io.flutter.embedding.engine.renderer;

import io.flutter.embedding.engine.FlutterJNI;

public class FlutterRenderer {
    public final FlutterJNI a;

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.a = flutterJNI;
    }

    public void c() {
        a.onSurfaceDestroyed();
    }
}
