// Kotlin reflect (descriptors): ValueClassRepresentation (how a value class holds its value).
package unnamed;

public abstract class ClassRepresentation {
}
