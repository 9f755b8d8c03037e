/*
 * Keeps a message's extension fields in an ExtensionFieldSet and implements the shared work on
 * them: the initialization check, the serialized size, reading and testing values, and parsing one
 * extension field from coded input. The check and the size both walk the set's sorted entry list
 * first and then its overflow entries, so every stored entry is visited once. Parsing looks the
 * extension up by field number and containing default instance. It then uses the tag's wire type
 * to choose a plain read, a packed read, or skipping the field into the output. The builder
 * constructor freezes the builder's set before taking it, so the message and builder share one
 * immutable set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class ExtendableMessage extends GeneratedLiteMessage {
    /**
     * Either a fresh empty set or the builder's set, which is frozen before it is shared.
     */
    public final ExtensionFieldSet extensions;

    /**
     * Stops at the first entry that fails isEntryInitialized; an empty set gives true.
     */
    public final boolean extensionsInitialized() {
        SortedEntryMap map = this.extensions.fields;
        for (int i = 0; i < map.entryList.size(); i++) {
            if (!ExtensionFieldSet.isEntryInitialized((Map.Entry) map.entryList.get(i))) {
                return false;
            }
        }
        Iterator iterator = map.overflowEntrySet().iterator();
        while (iterator.hasNext()) {
            if (!ExtensionFieldSet.isEntryInitialized((Map.Entry) iterator.next())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums fieldSize over every entry in both parts of the map, so an empty set gives 0.
     */
    public final int extensionsSerializedSize() {
        SortedEntryMap map = this.extensions.fields;
        int size = 0;
        for (int i = 0; i < map.entryList.size(); i++) {
            Map.Entry entry = (Map.Entry) map.entryList.get(i);
            size += ExtensionFieldSet.fieldSize((ExtensionFieldInfo) entry.getKey(), entry.getValue());
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) map.overflowEntrySet()) {
            size += ExtensionFieldSet.fieldSize((ExtensionFieldInfo) entry.getKey(), entry.getValue());
        }
        return size;
    }

    /**
     * When nothing is stored, returns the handle's default rather than null; a single value is
     * converted through fromStoredValue.
     */
    public final Object getExtension(ExtensionHandle extension) {
        verifyExtensionType(extension);
        ExtensionFieldInfo descriptor = extension.descriptor;
        Object value = this.extensions.fields.get(descriptor);
        if (value == null) {
            return extension.defaultValue;
        }
        if (descriptor.repeated) {
            // repeated enum values are stored raw and converted one by one
            if (descriptor.fieldType.javaType == WireJavaType.ENUM) {
                ArrayList list = new ArrayList<>();
                for (Object element : (List) value) {
                    list.add(extension.fromStoredValue(element));
                }
                return list;
            }
            // Repeated values of other types are returned as the stored list itself.
            return value;
        }
        return extension.fromStoredValue(value);
    }

    /**
     * Works only for non-repeated fields; for a repeated one the error is reported and false is
     * returned if control comes back.
     */
    public final boolean hasExtension(ExtensionHandle extension) {
        verifyExtensionType(extension);
        ExtensionFieldInfo descriptor = extension.descriptor;
        if (!descriptor.repeated) {
            return this.extensions.fields.get(descriptor) != null;
        }
        ErrorLog.illegalArgument("hasField() can only be called on non-repeated fields.");
        return false;
    }

    public final void makeExtensionsImmutable() {
        this.extensions.makeImmutable();
    }

    /**
     * The tag packs the field number above the low three wire-type bits, e.g. tag 26 is field 3
     * with wire type 2. The method returns skipField's result for unknown fields, otherwise true
     * after storing the value.
     */
    public final boolean parseExtension(CodedInput input, CodedOutput output, ExtensionLookup registry, int tag) {
        LiteMessage defaultInstance = defaultInstance();
        int wireType = tag & 7;
        ExtensionHandle extension = (ExtensionHandle) registry.extensionsByNumber.get(new ExtensionKey(tag >>> 3, defaultInstance));

        boolean unknown;
        boolean packed;
        if (extension != null) {
            ExtensionFieldInfo descriptor = extension.descriptor;
            WireFieldType fieldType = descriptor.fieldType;
            // A wire type equal to the declared one means a single value follows.
            if (wireType == fieldType.wireType) {
                unknown = false;
                packed = false;
            } else if (descriptor.repeated && fieldType.isPackable() && wireType == 2) {
                packed = true;
                unknown = false;
            } else {
                unknown = true;
                packed = false;
            }
        } else {
            unknown = true;
            packed = false;
        }

        if (unknown) {
            // Covers both unregistered numbers and registered ones whose wire type matches neither
            // case.
            return input.skipField(tag, output);
        }
        ProtoBuilder builder = null;
        ExtensionFieldSet extensions = this.extensions;
        if (packed) {
            // The length prefix bounds the loop below; pushLimit returns the previous limit, which
            // is restored afterwards.
            int limit = input.pushLimit(input.readVarint32());
            ExtensionFieldInfo descriptor = extension.descriptor;
            if (descriptor.fieldType == WireFieldType.ENUM) {
                if (input.bytesUntilLimit() > 0) {
                    input.readVarint32();
                    throw null;
                }
            } else {
                while (input.bytesUntilLimit() > 0) {
                    extensions.addRepeatedField(descriptor, ExtensionFieldSet.readPrimitiveField(input, descriptor.fieldType));
                }
            }
            input.popLimit(limit);
            return true;
        }
        ExtensionFieldInfo descriptor = extension.descriptor;
        WireFieldType fieldType = descriptor.fieldType;
        boolean repeated = descriptor.repeated;
        int ordinal = fieldType.javaType.ordinal();
        if (ordinal == 7) {
            input.readVarint32();
            throw null;
        }
        Object value;
        // Every ordinal other than 8 is read as a single primitive value.
        if (ordinal != 8) {
            value = ExtensionFieldSet.readPrimitiveField(input, fieldType);
        } else {
            // message values are merged into an existing value when there is one
            if (!repeated) {
                LiteMessage existing = (LiteMessage) extensions.fields.get(descriptor);
                if (existing != null) {
                    builder = existing.toBuilder();
                }
            }
            if (builder == null) {
                builder = extension.messageDefault.newBuilderForType();
            }
            // A group has no length prefix and ends on an end-group tag, e.g. field 5 must end on
            // 5 << 3 | 4 = 44. The recursion depth is raised around the nested merge so
            // checkRecursionLimit bounds nesting.
            if (fieldType == WireFieldType.GROUP) {
                int number = descriptor.number;
                input.checkRecursionLimit();
                input.recursionDepth++;
                builder.mergeFrom(input, registry);
                input.checkLastTagWas(number << 3 | 4);
                input.recursionDepth--;
            } else {
                // A length-delimited message is confined by a pushed limit; checkLastTagWas(0)
                // confirms the merge stopped at that limit and not on an end-group tag.
                int length = input.readVarint32();
                input.checkRecursionLimit();
                int limit = input.pushLimit(length);
                input.recursionDepth++;
                builder.mergeFrom(input, registry);
                input.checkLastTagWas(0);
                input.recursionDepth--;
                input.popLimit(limit);
            }
            value = builder.buildPartial();
        }
        // Repeated fields append each parsed value; a non-repeated field replaces any earlier
        // value, which was already merged into the builder above.
        if (repeated) {
            extensions.addRepeatedField(descriptor, extension.toStoredValue(value));
            return true;
        }
        extensions.setField(descriptor, extension.toStoredValue(value));
        return true;
    }

    /**
     * Compares by identity with this message's default instance.
     */
    public final void verifyExtensionType(ExtensionHandle extension) {
        if (extension.containingDefault != defaultInstance()) {
            ErrorLog.illegalArgument("This extension is for a different message type.  Please make sure that you are not suppressing any generics type warnings.");
        }
    }

    public ExtendableMessage() {
        this.extensions = new ExtensionFieldSet();
    }
    /**
     * The builder's set is frozen and the builder is marked non-mutable before the set is shared.
     */
    public ExtendableMessage(ExtensionBuilder builder) {
        builder.extensions.makeImmutable();
        builder.extensionsMutable = false;
        this.extensions = builder.extensions;
    }
}
