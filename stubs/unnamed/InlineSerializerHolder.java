// kotlinx.serialization.internal.InlinePrimitiveDescriptor's generated serializer: an inline class whose one child is the given serializer.
package unnamed;

public final class InlineSerializerHolder implements GenericSerializer {
    public final Serializer primitive;

    public InlineSerializerHolder(Serializer primitive) {
        this.primitive = primitive;
    }

    @Override
    public Serializer[] childSerializers() {
        return new Serializer[]{primitive};
    }

    @Override
    public Serializer[] typeParametersSerializers() {
        return new Serializer[0];
    }

    @Override
    public ElementDescriptor getDescriptor() {
        throw new IllegalStateException("unsupported");
    }
}
