// Kotlin reflect: the computeJavaType lambdas of reflected types (each gives back the Java type the type was made from).
package unnamed;

import java.lang.reflect.Type;

public final class TypeComputation implements Finisher {
    public final Type javaType;
    public final int mode;

    public TypeComputation(Type javaType, int mode) {
        this.javaType = javaType;
        this.mode = mode;
    }

    @Override
    public Object execute() {
        return javaType;
    }
}
