/*
 * Abstract payload whose subclasses must supply their content as a byte array.
 */
package unnamed;

public abstract class BinaryPayload extends PayloadBase {
    public abstract byte[] toBytes();
}
