// Kotlin reflect (descriptors): ChainedMemberScope, the members of several scopes together (first classifier found wins).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.function.Function;

import kotlin.jvm.functions.Function1;

public final class ChainedScope implements MemberScope {
    public final String debugName;
    public final MemberScope[] scopes;

    public ChainedScope(String debugName, MemberScope[] scopes) {
        this.debugName = debugName;
        this.scopes = scopes;
    }

    @Override
    public Set getFunctionNames() {
        return names(MemberScope::getFunctionNames);
    }

    @Override
    public Set getVariableNames() {
        return names(MemberScope::getVariableNames);
    }

    @Override
    public Set getClassifierNames() {
        LinkedHashSet names = new LinkedHashSet();
        for (MemberScope scope : scopes) {
            Set scopeNames = scope.getClassifierNames();
            if (scopeNames == null) {
                return null;
            }
            names.addAll(scopeNames);
        }
        return names;
    }

    @Override
    public ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        // Returns the first classifier found. Kotlin's ChainedMemberScope instead passes over
        // expect classifiers when a later scope offers one that is not expect.
        for (MemberScope scope : scopes) {
            ClassifierDescriptor classifier = scope.getContributedClassifier(name, location);
            if (classifier != null) {
                return classifier;
            }
        }
        return null;
    }

    @Override
    public Collection getContributedFunctions(Name name, LookupLocation location) {
        return members(scope -> scope.getContributedFunctions(name, location));
    }

    @Override
    public Collection getContributedVariables(Name name, LookupLocation location) {
        return members(scope -> scope.getContributedVariables(name, location));
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        return members(scope -> scope.getContributedDescriptors(kindFilter, nameFilter));
    }

    /** The names of every scope together, in first-seen order. */
    private Set names(Function<MemberScope, Set> of) {
        LinkedHashSet names = new LinkedHashSet();
        for (MemberScope scope : scopes) {
            names.addAll(of.apply(scope));
        }
        return names;
    }

    /** The members of every scope, each once, in first-seen order. */
    private ArrayList members(Function<MemberScope, Collection> of) {
        ArrayList result = new ArrayList();
        for (MemberScope scope : scopes) {
            for (Object item : of.apply(scope)) {
                if (!result.contains(item)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return debugName;
    }
}
