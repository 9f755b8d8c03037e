/*
 * Immutable result that adds an input stream and its metadata to the code and message held by
 * StatusResult. The constructor takes name and modifiedTime after flags and the stream last, which
 * differs from the field order.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

public final class ParcelStreamResult extends StatusResult {
    public final ParcelFileDescriptor.AutoCloseInputStream stream;
    public final String name;
    public final int state;
    public final long size;
    public final long modifiedTime;
    public final int kind;
    public final long timestamp;
    public final int flags;

    public ParcelStreamResult(int code, String message, int state, long size, int kind, long timestamp, int flags, String name, long modifiedTime,
                              ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream) {
        super(code, message);
        this.stream = autoCloseInputStream;
        this.name = name;
        this.state = state;
        this.size = size;
        this.kind = kind;
        this.timestamp = timestamp;
        this.flags = flags;
        this.modifiedTime = modifiedTime;
    }
}
