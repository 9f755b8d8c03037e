// Kotlin: a type (kotlin.reflect.KType / the type system's KotlinTypeMarker).
package unnamed;

public interface TypeRef {
}
