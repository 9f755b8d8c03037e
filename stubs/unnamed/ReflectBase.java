// Kotlin reflect (runtime structure): ReflectJavaElement, a Java element seen through reflection.
package unnamed;

public abstract class ReflectBase {
}
