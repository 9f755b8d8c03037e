// Kotlin reflect (descriptors): ChainedMemberScope, the members of several scopes together (first classifier found wins).
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ChainedScope implements MemberScope {
    public final String debugName;
    public final MemberScope[] scopes;

    public ChainedScope(String debugName, MemberScope[] scopes) {
        this.debugName = debugName;
        this.scopes = scopes;
    }

    @Override
    public Set getFunctionNames() {
        LinkedHashSet names = new LinkedHashSet();
        for (MemberScope scope : scopes) {
            names.addAll(scope.getFunctionNames());
        }
        return names;
    }

    @Override
    public Set getVariableNames() {
        LinkedHashSet names = new LinkedHashSet();
        for (MemberScope scope : scopes) {
            names.addAll(scope.getVariableNames());
        }
        return names;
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
    public ClassifierDescriptor getContributedClassifier(ClassName name, LookupLocation location) {
        for (MemberScope scope : scopes) {
            ClassifierDescriptor classifier = scope.getContributedClassifier(name, location);
            if (classifier != null) {
                return classifier;
            }
        }
        return null;
    }

    @Override
    public Collection getContributedFunctions(ClassName name, LookupLocation location) {
        ArrayList result = new ArrayList();
        for (MemberScope scope : scopes) {
            addNew(result, scope.getContributedFunctions(name, location));
        }
        return result;
    }

    @Override
    public Collection getContributedVariables(ClassName name, LookupLocation location) {
        ArrayList result = new ArrayList();
        for (MemberScope scope : scopes) {
            addNew(result, scope.getContributedVariables(name, location));
        }
        return result;
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, VoiceCallback nameFilter) {
        ArrayList result = new ArrayList();
        for (MemberScope scope : scopes) {
            addNew(result, scope.getContributedDescriptors(kindFilter, nameFilter));
        }
        return result;
    }

    /** Adds the items not already present, keeping first-seen order. */
    private static void addNew(ArrayList result, Collection items) {
        for (Object item : items) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }
    }

    @Override
    public String toString() {
        return debugName;
    }
}
