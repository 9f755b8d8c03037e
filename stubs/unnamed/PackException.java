// Play services: com.google.android.gms.common.api.ApiException (an exception carrying a Status).
package unnamed;

import com.google.android.gms.common.api.Status;

public class PackException extends Exception {
    public final Status status;

    public PackException(Status status) {
        super(status.code + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }
}
