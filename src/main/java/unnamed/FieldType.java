/*
 * Lists the field kinds with a default value for each: zero or false, an empty string or byte
 * string, and null for ENUM and MESSAGE.
 */
package unnamed;

public enum FieldType {
    INT(0),
    LONG(0L),
    FLOAT(Float.valueOf(0.0f)),
    DOUBLE(Double.valueOf(0.0d)),
    BOOLEAN(Boolean.FALSE),
    STRING(""),
    BYTE_STRING(ProtoByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    FieldType(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
