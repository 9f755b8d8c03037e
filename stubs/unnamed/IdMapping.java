// kotlinx-metadata: ProtoBuf.TypeParameter as a ReadContext sees it (name index -> type parameter id).
package unnamed;

public final class IdMapping {
    public final int key;
    public final int value;

    public IdMapping(int key, int value) {
        this.key = key;
        this.value = value;
    }
}
