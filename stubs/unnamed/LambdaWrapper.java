// Kotlin reflect (descriptors): LazyScopeAdapter's lazy computation (the scope, with nested lazy adapters unwrapped).
package unnamed;

public final class LambdaWrapper implements Finisher {
    public final Finisher compute;
    public final int mode;

    public LambdaWrapper(Finisher compute, int mode) {
        this.compute = compute;
        this.mode = mode;
    }

    @Override
    public Object execute() {
        Object scope = compute.execute();
        if (scope instanceof DelegatingMemberScope) {
            return ((DelegatingMemberScope) scope).unwrapDelegate();
        }
        return scope;
    }
}
