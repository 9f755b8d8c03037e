// kotlinx.serialization.internal.NullableSerializer: the same serializer, with a descriptor that admits null.
package unnamed;

import java.util.List;

public final class NullableWrapper implements Serializer {
    public final Serializer serializer;
    private final ElementDescriptor descriptor;

    public NullableWrapper(Serializer serializer) {
        this.serializer = serializer;
        ElementDescriptor original = serializer.getDescriptor();
        // This descriptor keeps Object identity equality, whereas kotlinx.serialization's nullable
        // descriptor equals another one wrapping an equal original.
        this.descriptor = new ElementDescriptor() {
            public String getSerialName() { return original.getSerialName() + "?"; }
            public Object getKind() { return original.getKind(); }
            public boolean isNullable() { return true; }
            public int getElementsCount() { return original.getElementsCount(); }
            public String getElementName(int index) { return original.getElementName(index); }
            public int getElementIndex(String name) { return original.getElementIndex(name); }
            public List getElementAnnotations(int index) { return original.getElementAnnotations(index); }
        };
    }

    @Override
    public ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NullableWrapper && serializer.equals(((NullableWrapper) other).serializer);
    }

    @Override
    public int hashCode() {
        return serializer.hashCode();
    }
}
