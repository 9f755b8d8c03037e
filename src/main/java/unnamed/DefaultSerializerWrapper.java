/*
 * Final serializer that hands its SerializerRegistry straight to SerializerBase.
 */
package unnamed;

public final class DefaultSerializerWrapper extends SerializerBase {
    public DefaultSerializerWrapper(SerializerRegistry module) {
        super(module);
    }
}
