// Kotlin reflect (descriptors): MemberScope, the named members (functions, variables, classifiers) of a type or package.
package unnamed;

import java.util.Collection;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public interface MemberScope {
    Set getFunctionNames();

    Set getVariableNames();

    Set getClassifierNames();

    ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location);

    Collection getContributedFunctions(Name name, LookupLocation location);

    Collection getContributedVariables(Name name, LookupLocation location);

    /** The descriptors of the kinds the filter accepts whose names pass nameFilter. */
    Collection getContributedDescriptors(DescriptorKindFilter kindFilter, Function1 nameFilter);
}
