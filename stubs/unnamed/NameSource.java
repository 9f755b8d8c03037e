// kotlinx-metadata: TypeTable, the table of types a ReadContext reads by index.
package unnamed;

public interface NameSource {
}
