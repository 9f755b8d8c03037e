/*
 * Binary WebSocket frame that passes its opcode and bytes to WebSocketFrame.
 */
package unnamed;

public final class BytesPayload extends WebSocketFrame {
  public BytesPayload(Opcode opcode, byte[] bytes) {
    super(opcode, bytes);
  }
}
