// Kotlin reflect (descriptors): Annotations (iterable annotations, looked up by FqName).
package unnamed;

public interface ItemSet extends Iterable {
    boolean isEmpty();

    Match find(Element element);

    boolean contains(Element element);

    /** Annotations.hasAnnotation: true when find gives an annotation. */
    static boolean hasAnnotation(ItemSet set, Element element) {
        return set.find(element) != null;
    }
}
