// Kotlin reflect: the computeJavaType lambda of a raw class's flexible type (gives back the class).
package unnamed;

public final class ClassTypeComputation implements Finisher {
    public final int mode;
    public final Class javaClass;

    public ClassTypeComputation(int mode, Class javaClass) {
        this.mode = mode;
        this.javaClass = javaClass;
    }

    @Override
    public Object execute() {
        return javaClass;
    }
}
