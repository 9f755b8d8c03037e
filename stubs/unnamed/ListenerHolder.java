// Kotlin stdlib: kotlin.jvm.internal.Ref.ObjectRef (a variable a lambda captures and sets).
package unnamed;

/**
 * No toString here, unlike Ref.ObjectRef, whose toString gives the held value's.
 */
public final class ListenerHolder {
    public Object value;
}
