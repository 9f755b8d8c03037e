// Kotlin reflect (descriptors): StorageManager, where lazy values are created.
package unnamed;

public class SourceSet {
}
