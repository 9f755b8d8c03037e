package unnamed;

/**
 * Frame that carries raw bytes under the given opcode and adds no behaviour of its own.
 */
public final class BytesPayload extends WebSocketFrame {
  public BytesPayload(Opcode ftype, byte[] bytes) {
    super(ftype, bytes);
  }
}
