package unnamed;

import java.nio.charset.Charset;

/**
 * Text body whose bytes are encoded with the charset of its content type.
 */
public final class TextContent extends BinaryPayload {

    public final String text;
    public final ContentType contentType;
    public final byte[] bytes;

    /**
     * The text is encoded once, here, so getLength and toBytes always describe the same bytes.
     */
    public TextContent(String text, ContentType contentType) {
        this.text = text;
        this.contentType = contentType;
        // Without a charset in the content type the default one is used.
        Charset charset = MiscUtils.contentCharset(contentType);
        if (charset == null) {
            charset = CharsetConstants.DEFAULT;
        }
        this.bytes = Conversions.encode(this.text, charset);
    }

    @Override
    public final Long getLength() {
        // This counts encoded bytes, not characters, so any character that needs more than one
        // byte makes it exceed text.length().
        return (long) this.bytes.length;
    }

    @Override
    public final ContentType getContentType() {
        return this.contentType;
    }

    @Override
    public final byte[] toBytes() {
        // Callers get the stored array itself, so writing to it changes this payload.
        return this.bytes;
    }

    @Override
    public final String toString() {
        return "TextContent[" + contentType + "] \"" + StringHelpers.abbreviate(30, this.text) + "\"";
    }
}
