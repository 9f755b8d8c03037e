// Kotlin reflect (descriptors): AnnotationValue, an annotation used as an argument value.
package unnamed;

public final class ReplaceWithValue {
    public final Object value;

    public ReplaceWithValue(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReplaceWithValue && value.equals(((ReplaceWithValue) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
