// Kotlin stdlib: kotlin.jvm.internal.Lambda (a lambda class that knows its arity).
package unnamed;

public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
