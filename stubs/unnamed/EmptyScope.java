// Kotlin reflect (descriptors): MemberScope.Empty, a scope with no members.
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class EmptyScope implements MemberScope {
    public static final EmptyScope instance = new EmptyScope();

    private EmptyScope() {
    }

    @Override
    public Set getFunctionNames() {
        return Collections.emptySet();
    }

    @Override
    public Set getVariableNames() {
        return Collections.emptySet();
    }

    @Override
    public Set getClassifierNames() {
        return Collections.emptySet();
    }

    @Override
    public ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        return null;
    }

    @Override
    public Collection getContributedFunctions(Name name, LookupLocation location) {
        return Collections.emptyList();
    }

    @Override
    public Collection getContributedVariables(Name name, LookupLocation location) {
        return Collections.emptyList();
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        return Collections.emptyList();
    }
}
