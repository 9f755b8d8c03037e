package unnamed;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

public final class ChunkResultCallback extends ServiceCallback {

    /**
     * Value 1 completes the handler with the chunk descriptor after the base handling; any other
     * value runs only the base handling.
     */
    public final int variant;

    public ChunkResultCallback(AssetPackServiceImpl service, TaskCompletionSource callbackHandler, int i) {
        super(service, callbackHandler);
        this.variant = i;
    }

    @Override
    public void onResult(Bundle bundle, Bundle bundle2) {
        switch (this.variant) {
            case 1:
                // chunk requests also hand back the descriptor of the written chunk
                super.onResult(bundle, bundle2);
                // If the bundle lacks this key, getParcelable yields null and the handler is
                // completed with null.
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) bundle.getParcelable("chunk_file_descriptor");
                callbackHandler.complete(parcelFileDescriptor);
                return;
            default:
                super.onResult(bundle, bundle2);
                return;
        }
    }
}
