// Kotlin reflect (Java type enhancement): the report level of a nullability annotation (DEFAULT: as the settings say).
package unnamed;

public enum ResultKind {
    DEFAULT, IGNORE, WARN, STRICT
}
