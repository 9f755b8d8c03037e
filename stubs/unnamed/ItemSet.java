// Kotlin reflect (descriptors): Annotations (iterable annotations, looked up by FqName).
package unnamed;

public interface ItemSet extends Iterable {
    boolean isEmpty();

    Match find(FqName element);

    boolean contains(FqName element);

    /** Annotations.hasAnnotation: true when find gives an annotation. */
    static boolean hasAnnotation(ItemSet set, FqName element) {
        return set.find(element) != null;
    }
}
