// Ktor: OutgoingContent, a request or response body with an optional length and content type.
package unnamed;

public abstract class PayloadBase {
    /** The body length in bytes, or null when unknown. */
    public Long getLength() {
        return null;
    }

    public ContentType getContentType() {
        return null;
    }
}
