// Kotlin metadata: ProtoBuf.Class, the serialized class message read from the d1 data.
package unnamed;

public final class ClassData {
    public final byte[] proto;

    public ClassData(byte[] proto) {
        this.proto = proto;
    }
}
