// kotlinx-metadata: VersionRequirementTable, the version requirements a ReadContext reads by index.
package unnamed;

public interface TypeSource {
}
