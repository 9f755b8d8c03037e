// Kotlin metadata: JvmNameResolver, the string table (its StringTableTypes message and the d2 strings).
package unnamed;

public final class NameTable {
    /** The serialized JvmProtoBuf.StringTableTypes message. */
    public final byte[] types;
    public final String[] strings;

    public NameTable(byte[] types, String[] strings) {
        this.types = types;
        this.strings = strings;
    }
}
