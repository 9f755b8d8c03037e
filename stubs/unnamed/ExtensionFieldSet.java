// Protobuf (as shaded in Kotlin metadata): FieldSet of extension descriptors and their values.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ExtensionFieldSet {
    public static final ExtensionFieldSet EMPTY = new ExtensionFieldSet(true);

    public final SortedEntryMap fields = new SortedEntryMap(16);

    public ExtensionFieldSet() {
    }

    private ExtensionFieldSet(boolean dummy) {
        makeImmutable();
    }

    public void makeImmutable() {
        fields.makeImmutable();
    }

    public void setField(ExtensionFieldInfo descriptor, Object value) {
        // Protobuf's FieldSet rejects a wrongly typed value with IllegalArgumentException. This
        // stub checks no type, so a repeated value that is not a List fails with
        // ClassCastException instead.
        if (descriptor.repeated) {
            value = new ArrayList((List) value);
        }
        fields.put(descriptor, value);
    }

    public void addRepeatedField(ExtensionFieldInfo descriptor, Object value) {
        if (!descriptor.repeated) {
            throw new IllegalArgumentException("addRepeatedField() can only be called on repeated fields.");
        }
        List list = (List) fields.get(descriptor);
        if (list == null) {
            list = new ArrayList();
            fields.put(descriptor, list);
        }
        list.add(value);
    }

    /** Message values (and every element of a repeated one) must be initialized. */
    public static boolean isEntryInitialized(Map.Entry entry) {
        ExtensionFieldInfo descriptor = (ExtensionFieldInfo) entry.getKey();
        if (descriptor.fieldType.javaType != WireJavaType.MESSAGE) {
            return true;
        }
        if (descriptor.repeated) {
            for (Object element : (List) entry.getValue()) {
                if (!((ProtoMessage) element).isInitialized()) {
                    return false;
                }
            }
            return true;
        }
        return ((ProtoMessage) entry.getValue()).isInitialized();
    }

    /** Encoded size of one field: tag and value, every element for a repeated field. */
    public static int fieldSize(ExtensionFieldInfo descriptor, Object value) {
        WireFieldType type = descriptor.fieldType;
        int tagSize = CodedOutput.computeRawVarint32Size(descriptor.number << 3);
        if (type == WireFieldType.GROUP) {
            tagSize *= 2;
        }
        if (!descriptor.repeated) {
            return tagSize + elementSize(type, value);
        }
        int size = 0;
        if (descriptor.packed) {
            for (Object element : (List) value) {
                size += elementSize(type, element);
            }
            return tagSize + CodedOutput.computeRawVarint32Size(size) + size;
        }
        for (Object element : (List) value) {
            size += tagSize + elementSize(type, element);
        }
        return size;
    }

    private static int elementSize(WireFieldType type, Object value) {
        switch (type) {
            case DOUBLE:
            case FIXED64:
            case SFIXED64:
                return 8;
            case FLOAT:
            case FIXED32:
            case SFIXED32:
                return 4;
            case BOOL:
                return 1;
            case INT64:
            case UINT64:
                return CodedOutput.computeRawVarint64Size(((Number) value).longValue());
            case SINT64: {
                long n = ((Number) value).longValue();
                return CodedOutput.computeRawVarint64Size((n << 1) ^ (n >> 63));
            }
            case SINT32: {
                int n = ((Number) value).intValue();
                return CodedOutput.computeRawVarint32Size((n << 1) ^ (n >> 31));
            }
            case INT32:
            case ENUM: {
                int n = ((Number) value).intValue();
                return n >= 0 ? CodedOutput.computeRawVarint32Size(n) : 10;
            }
            case UINT32:
                return CodedOutput.computeRawVarint32Size(((Number) value).intValue());
            case STRING: {
                int length = ((String) value).getBytes(java.nio.charset.StandardCharsets.UTF_8).length;
                return CodedOutput.computeRawVarint32Size(length) + length;
            }
            case BYTES: {
                int length = value instanceof byte[] ? ((byte[]) value).length : ((ProtoByteString) value).size();
                return CodedOutput.computeRawVarint32Size(length) + length;
            }
            case GROUP:
                return ((ProtoMessage) value).getSerializedSize();
            default: {
                int length = ((ProtoMessage) value).getSerializedSize();
                return CodedOutput.computeRawVarint32Size(length) + length;
            }
        }
    }

    /** Reads one value of a non-message type. */
    public static Object readPrimitiveField(CodedInput input, WireFieldType type) {
        switch (type) {
            case DOUBLE:
                return Double.longBitsToDouble(input.readRawLittleEndian64());
            case FLOAT:
                return Float.intBitsToFloat(input.readRawLittleEndian32());
            case INT64:
            case UINT64:
                return input.readVarint64();
            case INT32:
            case UINT32:
            // Protobuf's readPrimitiveField throws IllegalArgumentException for enums, but this
            // stub reads an enum as a plain varint32.
            case ENUM:
                return input.readVarint32();
            case FIXED64:
            case SFIXED64:
                return input.readRawLittleEndian64();
            case FIXED32:
            case SFIXED32:
                return input.readRawLittleEndian32();
            case BOOL:
                return input.readVarint64() != 0;
            case STRING:
                return input.readString();
            case BYTES:
                return new ProtoByteString(input.readBytes());
            case SINT32: {
                int n = input.readVarint32();
                return (n >>> 1) ^ -(n & 1);
            }
            case SINT64: {
                long n = input.readVarint64();
                return (n >>> 1) ^ -(n & 1);
            }
            default:
                throw new IllegalArgumentException("readPrimitiveField() cannot handle embedded messages.");
        }
    }
}
