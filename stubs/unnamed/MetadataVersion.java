// kotlinx-metadata: JvmMetadataVersion (major.minor.patch, compared in that order).
package unnamed;

public final class MetadataVersion implements Comparable<MetadataVersion> {
    public final int major;
    public final int minor;
    public final int patch;

    /** The first three numbers of the version array; missing ones are 0. */
    public MetadataVersion(int... numbers) {
        this.major = numbers.length > 0 ? numbers[0] : 0;
        this.minor = numbers.length > 1 ? numbers[1] : 0;
        this.patch = numbers.length > 2 ? numbers[2] : 0;
    }

    @Override
    public int compareTo(MetadataVersion other) {
        if (major != other.major) {
            return Integer.compare(major, other.major);
        }
        if (minor != other.minor) {
            return Integer.compare(minor, other.minor);
        }
        return Integer.compare(patch, other.patch);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MetadataVersion && compareTo((MetadataVersion) other) == 0;
    }

    @Override
    public int hashCode() {
        return (major * 31 + minor) * 31 + patch;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
