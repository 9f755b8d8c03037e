// Kotlin reflect: where a converted Java type is used (supertype position is converted differently).
package unnamed;

public enum TypeUsage {
    COMMON, SUPERTYPE
}
