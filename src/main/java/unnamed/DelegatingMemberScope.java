/*
 * The scope's source is fixed by its constructor: the storage/compute constructor sets mode 0 and
 * stores a lazy value, and the scope-wrapping constructor sets mode 1 and stores that scope. Every
 * lookup first goes through getDelegate, which turns the source into a MemberScope on each call.
 * Name sets and classifier lookups always return the delegate's answer unchanged. Function,
 * variable and descriptor lookups first take the raw delegate results through the collect methods;
 * in mode 1 those results then go through OverrideFiltering with a selector from ClassFilters.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

/**
 * A scope that forwards to a lazily computed scope (mode 0) or to a wrapped scope
 * whose functions, variables and callable descriptors are narrowed (mode 1).
 */
public final class DelegatingMemberScope implements MemberScope {
    /**
     * Only the two constructors set this, to 0 or 1. In getDelegate any value other than 0 is read
     * as a wrapped scope, and in the lookups only 1 turns on filtering.
     */
    public final int mode;
    /**
     * Holds a NotNullLazyValue in mode 0 and a MemberScope in mode 1. The casts in getDelegate
     * depend on this pairing.
     */
    public final Object source;

    public DelegatingMemberScope(StorageManager storage, Finisher compute) {
        mode = 0;
        this.source = new NotNullLazyValue(storage, new LambdaWrapper(compute, 1));
    }

    public final MemberScope getDelegate() {
        switch (mode) {
            case 0:
                // The lazy value is executed on each lookup, and its result must be a MemberScope
                // or the cast fails.
                return (MemberScope) ((NotNullLazyValue) source).execute();
            default:
                return (MemberScope) source;
        }
    }

    /**
     * Unwraps nested delegating scopes until a non-delegating one is reached.
     */
    public final MemberScope unwrapDelegate() {
        MemberScope delegate = getDelegate();
        if (delegate instanceof DelegatingMemberScope) {
            // Recurses through a chain of delegating scopes. For A wrapping B wrapping plain scope
            // C, A.unwrapDelegate() returns C.
            return ((DelegatingMemberScope) delegate).unwrapDelegate();
        }
        return delegate;
    }

    @Override
    public final Set getFunctionNames() {
        return getDelegate().getFunctionNames();
    }

    @Override
    public final Set getVariableNames() {
        return getDelegate().getVariableNames();
    }

    @Override
    public final Set getClassifierNames() {
        return getDelegate().getClassifierNames();
    }

    @Override
    public final ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        return getDelegate().getContributedClassifier(name, location);
    }

    @Override
    public Collection getContributedFunctions(Name name, LookupLocation location) {
        switch (mode) {
            case 1:
                // The delegate is asked in the same way in both modes; in mode 1 its whole result
                // then goes through override filtering with the function selector.
                return OverrideFiltering.filter(collectFunctions(name, location), ClassFilters.FUNCTION_SELECTOR);
            default:
                return collectFunctions(name, location);
        }
    }

    @Override
    public Collection getContributedVariables(Name name, LookupLocation location) {
        switch (mode) {
            case 1:
                return OverrideFiltering.filter(collectVariables(name, location), ClassFilters.VARIABLE_SELECTOR);
            default:
                return collectVariables(name, location);
        }
    }

    /**
     * These collect methods give the delegate's raw results, with no filtering in either mode.
     */
    public final Collection collectFunctions(Name name, LookupLocation location) {
        return getDelegate().getContributedFunctions(name, location);
    }

    public final Collection collectVariables(Name name, LookupLocation location) {
        return getDelegate().getContributedVariables(name, location);
    }

    @Override
    public Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        switch (mode) {
            case 1: {
                // Only callable descriptors are narrowed; the others are kept as they are.
                Iterable descriptors = collectDescriptors(kindFilter, nameFilter);
                // Example: for descriptors [f (callable), C (class), p (callable)], callables
                // becomes [f, p] and others becomes [C].
                ArrayList callables = new ArrayList<>();
                ArrayList others = new ArrayList<>();
                for (Object descriptor : descriptors) {
                    if (((Descriptor) descriptor) instanceof CallableDescriptor) {
                        callables.add(descriptor);
                        continue;
                    }
                    others.add(descriptor);
                }
                // The result is a new list with the filtered callables first and the other
                // descriptors after them. The original order between the two groups is therefore
                // not kept.
                return CollectionsKt.plus(OverrideFiltering.filter(callables, ClassFilters.CALLABLE_SELECTOR), others);
            }
            default:
                return collectDescriptors(kindFilter, nameFilter);
        }
    }

    public final Collection collectDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter) {
        return getDelegate().getContributedDescriptors(kindFilter, nameFilter);
    }

    public DelegatingMemberScope(MemberScope delegate) {
        mode = 1;
        this.source = delegate;
    }
}
