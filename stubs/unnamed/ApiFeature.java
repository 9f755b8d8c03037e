// Play services: com.google.android.gms.common.Feature (an API feature name and version).
package unnamed;

/**
 * The fields are only held here; Play services' Feature reports oldVersion as its version when
 * version is -1.
 */
public final class ApiFeature {
    public final String name;
    public final int oldVersion;
    public final long version;
    public final boolean fullyRolledOut;

    public ApiFeature(String name, int oldVersion, long version, boolean fullyRolledOut) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
        this.fullyRolledOut = fullyRolledOut;
    }
}
