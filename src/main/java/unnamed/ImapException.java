/*
 * A checked IOException carrying a short failure code. The code is both the message and the code
 * field, so callers can branch on it without parsing text.
 */
package unnamed;

import java.io.IOException;

/**
 * An IMAP step failed; code says which: address, no_server, tls_name, tls, network, greeting,
 * auth, command or closed.
 */
public final class ImapException extends IOException {
    public final String code;

    public ImapException(String code) {
        super(code);
        this.code = code;
    }

    public ImapException(String code, Throwable cause) {
        super(code, cause);
        this.code = code;
    }
}
