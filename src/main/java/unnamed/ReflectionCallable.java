/*
 * Builds one of three member collections of a reflected class, chosen by type: a set of
 * nested-class results, the enum constants keyed by name, or the union of the descriptor's names
 * and values. Each call to execute reads from the owner again and returns a new collection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class ReflectionCallable implements Finisher {

    public ReflectionCallable(ReflectionDescriptor clazz, int type) {
        this.type = type;
        this.clazz = clazz;
    }

    @Override
    public final Object execute() {
        ReflectionDescriptor clazz = this.clazz;
        switch (this.type) {
            case 0:
                // Nested classes of the owner, filtered and mapped.
                Class[] nestedClasses = clazz.owner.javaClass.getDeclaredClasses();
                // Declared classes go through CLASS_FILTER, are mapped with CLASS_MAPPER, and then
                // pass a second filter, SelectorFunction(12). toSet drops any duplicate results.
                return CollectionsKt.toSet(SequenceHelpers.toList(new FilteredSequence(
                        new MappedSequence(
                                new FilteredSequence(ArraySequences.asSequence(nestedClasses), false, ClassFilters.CLASS_FILTER),
                                ClassFilters.CLASS_MAPPER),
                        false, new SelectorFunction(12))));
            case 1:
                // Enum constants keyed by name.
                Iterable members = clazz.owner.members();
                ArrayList enumConstants = new ArrayList<>();
                for (Object member : members) {
                    if (((JavaFieldRef) member).field.isEnumConstant()) {
                        enumConstants.add(member);
                    }
                }
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(enumConstants, 10));
                // The capacity comes from mapCapacity with a floor of 16, so three constants still
                // get 16. LinkedHashMap keeps the members' order, and if two constants share a
                // name the later one stays.
                Map byName = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (Object constant : enumConstants) {
                    byName.put(((JavaFieldRef) constant).getName(), constant);
                }
                return byName;
            default:
                // Any type other than 0 or 1 returns the descriptor's names followed by its
                // values, as one set.
                return SetsKt.plus(clazz.names(), clazz.values());
        }
    }

    public final int type;
    public final ReflectionDescriptor clazz;
}
