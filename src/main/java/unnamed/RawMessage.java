/*
 * A holder that copies nothing: the headers and body arrays are stored as passed.
 */
package unnamed;

/**
 * One message as UID FETCH returned it: the requested header fields and a body prefix as raw
 * bytes (body is null when none was asked for or sent), INTERNALDATE as sent ("d-MMM-yyyy HH:mm:ss Z")
 * and the FLAGS list as text.
 */
public final class RawMessage {
    /**
     * The message's IMAP UID, held in a long because UIDs are unsigned 32-bit values that can
     * exceed int.
     */
    public final long uid;
    public final byte[] headers;
    public final String internalDate;
    public final String flags;
    public final byte[] body;

    public RawMessage(long uid, byte[] headers, String internalDate, String flags, byte[] body) {
        this.uid = uid;
        this.headers = headers;
        this.internalDate = internalDate;
        this.flags = flags;
        this.body = body;
    }
}
