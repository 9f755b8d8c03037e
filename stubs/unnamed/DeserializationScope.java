// kotlinx-metadata: NameResolver, the string table a ReadContext reads names from.
package unnamed;

public interface DeserializationScope {
}
