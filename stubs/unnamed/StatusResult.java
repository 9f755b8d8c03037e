// Play services: a result with a status code and message.
package unnamed;

public abstract class StatusResult {
    public final int code;
    public final String message;

    public StatusResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
