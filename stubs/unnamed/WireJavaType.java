// Protobuf (as shaded in Kotlin metadata): WireFormat.JavaType, the Java kind of a field's value.
package unnamed;

public enum WireJavaType {
    INT, LONG, FLOAT, DOUBLE, BOOLEAN, STRING, BYTE_STRING, ENUM, MESSAGE
}
