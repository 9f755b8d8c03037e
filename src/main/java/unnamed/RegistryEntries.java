/*
 * Keeps an ordered registry of uniquely named elements for one named container. Each element's
 * name, descriptor, default values and flag sit in four parallel lists at the same index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Collects uniquely named elements together with their descriptors and per-element defaults.
 */
public final class RegistryEntries
{
    public final String name;
    public final HashSet nameSet;
    public final ArrayList flags;
    public final ArrayList names;
    public final ArrayList defaultValues;
    public final ArrayList entries;
    public List values;

    public RegistryEntries(String name) {
        this.name = name;
        this.values = CollectionsKt.emptyList();
        this.names = new ArrayList();
        this.nameSet = new HashSet();
        this.entries = new ArrayList();
        this.defaultValues = new ArrayList();
        this.flags = new ArrayList();
    }

    public final void register(String elementName, ElementDescriptor value) {
        // HashSet.add returns false for a repeated name, so a duplicate throws before any list
        // changes and the lists stay aligned. For example, registering a and then a again fails
        // with this registry's name in the message.
        if (!this.nameSet.add(elementName)) {
            throw new IllegalArgumentException(Helpers.concat("Element with name '", elementName, "' is already registered in ").append(this.name).toString());
        }
        this.names.add(elementName);
        this.entries.add(value);
        // Every new element starts with an empty defaults list and flag false.
        this.defaultValues.add(CollectionsKt.emptyList());
        this.flags.add(false);
    }
}
