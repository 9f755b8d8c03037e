/*
 * Base for frames that hold an opcode and a payload array. toString always reports fin=true
 * together with the payload length.
 */
package unnamed;

import java.nio.ByteBuffer;

public abstract class WebSocketFrame {
    public final Opcode opcode;
    public final byte[] payload;

    public WebSocketFrame(Opcode opcode, byte[] payload) {
        this.opcode = opcode;
        this.payload = payload;
        ByteBuffer.wrap(payload);
    }

    public final String toString() {
        return "Frame " + this.opcode + " (fin=true, buffer len = " + this.payload.length + ")";
    }
}
