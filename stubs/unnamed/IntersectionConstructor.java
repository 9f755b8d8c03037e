// Kotlin reflect (types): IntersectionTypeConstructor (the constructor of an intersection of supertypes; no classifier).
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

public final class IntersectionConstructor implements TypeConstructorRef {
    public final Collection supertypes;

    public IntersectionConstructor(Collection supertypes) {
        this.supertypes = new LinkedHashSet(supertypes);
    }

    @Override
    public ClassifierDescriptor classifier() {
        return null;
    }

    @Override
    public List getParameters() {
        return Collections.emptyList();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof IntersectionConstructor && supertypes.equals(((IntersectionConstructor) other).supertypes);
    }

    @Override
    public int hashCode() {
        return supertypes.hashCode();
    }
}
