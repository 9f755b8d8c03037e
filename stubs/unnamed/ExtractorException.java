// Play Core asset delivery: the extractor's failure, carrying the session id.
package unnamed;

public final class ExtractorException extends RuntimeException {
    public final int sessionId;

    public ExtractorException(String message, int sessionId) {
        super(message);
        this.sessionId = sessionId;
    }
}
