// Kotlin reflect: lambdas merged into one class, chosen by index (9: an annotation descriptor's type).
package unnamed;

public final class IndexedSupplier implements Finisher {
    public final int index;
    public final Object context;
    public final Object owner;
    public final boolean flag;

    public IndexedSupplier(int index, Object context, Object owner, boolean flag) {
        this.index = index;
        this.context = context;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public Object execute() {
        // The lambda bodies are not part of the project's code.
        throw new UnsupportedOperationException("lambda " + index + " is not available");
    }
}
