// Kotlin stdlib: kotlin.jvm.internal.Ref.ObjectRef, a variable a lambda captures and writes.
package unnamed;

public final class ValueRef {
    public Object value;
}
