// kotlinx.serialization.descriptors.SerialDescriptor: the shape of a serializable type (name, kind, elements).
package unnamed;

import java.util.List;

public interface ElementDescriptor {
    String getSerialName();

    Object getKind();

    boolean isNullable();

    int getElementsCount();

    String getElementName(int index);

    /** The element's index, or -3 (CompositeDecoder.UNKNOWN_NAME). */
    int getElementIndex(String name);

    List getElementAnnotations(int index);
}
