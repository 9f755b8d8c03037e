// kotlinx.serialization.internal.InlineClassDescriptor: the descriptor of an inline (value) class with one element.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class InlineDescriptor implements ElementDescriptor {
    public final String serialName;
    public final GenericSerializer generatedSerializer;

    public InlineDescriptor(String serialName, GenericSerializer generatedSerializer) {
        this.serialName = serialName;
        this.generatedSerializer = generatedSerializer;
    }

    public String getSerialName() { return serialName; }

    /** Inline classes are described as the one value they wrap. */
    public Object getKind() { return DescriptorKinds.CLASS; }

    public boolean isNullable() { return false; }

    public int getElementsCount() { return 1; }

    /**
     * Gives the index as the element name, where kotlinx.serialization gives the name of the
     * property the inline class wraps.
     */
    public String getElementName(int index) { return String.valueOf(index); }

    public int getElementIndex(String name) {
        return "0".equals(name) ? 0 : -3;
    }

    /**
     * Always empty in this stub, where kotlinx.serialization returns the wrapped property's
     * annotations.
     */
    public List getElementAnnotations(int index) { return Collections.emptyList(); }

    @Override
    public boolean equals(Object other) {
        return other instanceof InlineDescriptor && serialName.equals(((InlineDescriptor) other).serialName);
    }

    @Override
    public int hashCode() {
        return serialName.hashCode();
    }
}
