// Kotlin reflect (runtime): RuntimeSourceElementFactory.source(javaElement).
package unnamed;

public final class SourceElements {
    private SourceElements() {
    }

    public static SourceMarker sourceOf(ReflectBase element) {
        return new Source(element);
    }

    /** RuntimeSourceElement: a source element backed by a reflected Java element. */
    public static final class Source extends SourceMarker {
        public final ReflectBase javaElement;

        public Source(ReflectBase javaElement) {
            this.javaElement = javaElement;
        }
    }
}
