// Protobuf (as shaded in Kotlin metadata): GeneratedMessageLite.GeneratedExtension.
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ExtensionHandle {
    public final LiteMessage containingDefault;
    public final Object defaultValue;
    public final LiteMessage messageDefault;
    public final ExtensionFieldInfo descriptor;
    /** Enum fields: number to enum value, and enum value to number (null for other fields). */
    public final Function1 enumFromNumber;
    public final Function1 enumToNumber;

    public ExtensionHandle(LiteMessage containingDefault, Object defaultValue, LiteMessage messageDefault,
            ExtensionFieldInfo descriptor, Function1 enumFromNumber, Function1 enumToNumber) {
        this.containingDefault = containingDefault;
        this.defaultValue = defaultValue;
        this.messageDefault = messageDefault;
        this.descriptor = descriptor;
        this.enumFromNumber = enumFromNumber;
        this.enumToNumber = enumToNumber;
    }

    /** Stored enum numbers become enum values; other values are returned as stored. */
    public Object fromStoredValue(Object value) {
        // Protobuf's GeneratedExtension converts each element of a repeated enum field. Here the
        // whole stored list goes to enumFromNumber, and toStoredValue does the same.
        if (descriptor.fieldType.javaType == WireJavaType.ENUM && enumFromNumber != null) {
            return enumFromNumber.invoke(value);
        }
        return value;
    }

    /** Enum values are stored as their numbers; other values as given. */
    public Object toStoredValue(Object value) {
        if (descriptor.fieldType.javaType == WireJavaType.ENUM && enumToNumber != null) {
            return enumToNumber.invoke(value);
        }
        return value;
    }
}
