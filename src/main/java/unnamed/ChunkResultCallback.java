/*
 * Handles asset-pack service replies according to a variant code. Variant 1 runs the base handling
 * and then completes the task with the chunk file descriptor taken from the result. Every other
 * variant does only the base handling.
 */
package unnamed;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

public final class ChunkResultCallback extends ServiceCallback {

    public final int variant;

    public ChunkResultCallback(AssetPackServiceImpl service, TaskCompletionSource callbackHandler, int variant) {
        super(service, callbackHandler);
        this.variant = variant;
    }

    @Override
    public void onResult(Bundle result, Bundle extras) {
        switch (this.variant) {
            case 1:
                // chunk requests also hand back the descriptor of the written chunk
                super.onResult(result, extras);
                callbackHandler.complete((ParcelFileDescriptor) result.getParcelable("chunk_file_descriptor"));
                return;
            default:
                super.onResult(result, extras);
                return;
        }
    }
}
