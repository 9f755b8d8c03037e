// Kotlin reflect (descriptors): the type computation of an array constant (an array of the given built-in kind).
package unnamed;

public final class ArrayValueSource {
    public final AnnotationBuilder builtIns;
    public final int kind;

    public ArrayValueSource(AnnotationBuilder builtIns, int kind) {
        this.builtIns = builtIns;
        this.kind = kind;
    }
}
