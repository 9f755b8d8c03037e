// Kotlin reflect: the nullability a Java type is given (not null, nullable, or flexible between the two).
package unnamed;

public enum Nullability {
    NOT_NULL, NULLABLE, FLEXIBLE
}
