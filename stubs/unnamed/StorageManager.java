// Kotlin reflect (descriptors): StorageManager, where lazy values (and lazily computed scopes) are created.
package unnamed;

public class StorageManager {
}
