// Kotlin reflect (descriptors): StorageManager given to a lazily computed scope.
package unnamed;

public class LazyStorage {
}
