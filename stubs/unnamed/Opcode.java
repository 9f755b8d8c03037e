// Ktor: FrameType, the WebSocket frame opcodes.
package unnamed;

public enum Opcode {
    TEXT(1),
    BINARY(2),
    CLOSE(8),
    PING(9),
    PONG(10);

    public final int opcode;

    Opcode(int opcode) {
        this.opcode = opcode;
    }
}
