// Kotlin reflect (metadata): JvmMetadataVersion (the metadata version of a class file; strict when the class asks for it).
package unnamed;

public final class MetadataVersionRef extends BinaryVersion {
    /** The metadata version this reflection reads: 2.2.0 (Kotlin 2.2). */
    public static final MetadataVersionRef instance = new MetadataVersionRef(new int[] {2, 2, 0}, false);
    /** The next version, which is still read when the class does not ask for strict checking. */
    public static final MetadataVersionRef instanceNext = new MetadataVersionRef(new int[] {2, 3, 0}, false);

    public final boolean strict;

    public MetadataVersionRef(int[] numbers, boolean strict) {
        super(numbers);
        this.strict = strict;
    }
}
