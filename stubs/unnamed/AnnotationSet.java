// Kotlin reflect (descriptors): Annotations, a descriptor's annotations (EMPTY has none).
package unnamed;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AnnotationSet implements Iterable {
    public static final AnnotationSet EMPTY = new AnnotationSet(Collections.emptyList());

    public final List annotations;

    public AnnotationSet(List annotations) {
        this.annotations = annotations;
    }

    @Override
    public Iterator iterator() {
        return annotations.iterator();
    }
}
