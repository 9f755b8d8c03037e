/*
 * Forwards SurfaceHolder lifecycle events to a Flutter render target and keeps its
 * surfaceAvailable flag current. It acts on the renderer only while one is attached and the target
 * is not detached. Creation connects the surface, size changes reach the engine through JNI, and
 * destruction stops rendering to the surface.
 */
package unnamed;

import android.view.SurfaceHolder;

public final class FlutterSurfaceCallback implements SurfaceHolder.Callback {
    public final FlutterRenderTarget view;

    public FlutterSurfaceCallback(FlutterRenderTarget flutterView) {
        this.view = flutterView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        FlutterRenderTarget target = this.view;
        io.flutter.embedding.engine.renderer.FlutterRenderer renderer = target.flutterRenderer;
        if (renderer != null && !target.detached) {
            if (renderer != null) {
                renderer.flutterJNI.onSurfaceChanged(width, height);
            } else {
                ErrorLog.report("changeSurfaceSize() should only be called when flutterRenderer is non-null.");
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        FlutterRenderTarget target = this.view;
        // Recorded before the renderer check, so the flag is true even when no renderer is
        // attached yet or the target is detached.
        target.surfaceAvailable = true;
        if (target.flutterRenderer != null && !target.detached) {
            target.connectSurface();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        FlutterRenderTarget target = this.view;
        // Cleared first, so the target stops reporting a surface whether or not a renderer is
        // attached.
        target.surfaceAvailable = false;
        io.flutter.embedding.engine.renderer.FlutterRenderer renderer = target.flutterRenderer;
        if (renderer != null && !target.detached) {
            if (renderer != null) {
                renderer.stopRenderingToSurface();
            } else {
                ErrorLog.report("disconnectSurfaceFromRenderer() should only be called when flutterRenderer is non-null.");
            }
        }
    }
}
