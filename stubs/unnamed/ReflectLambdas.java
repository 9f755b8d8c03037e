// Kotlin reflect: the small lambdas used when Java reflection types are converted (picked by mode).
package unnamed;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

import kotlin.jvm.functions.Function1;

public final class ReflectLambdas implements Function1 {
    /** A constructor's Java constructor, as text. */
    public static final ReflectLambdas describeConstructor = new ReflectLambdas(0);
    /** A function's Java method, as text. */
    public static final ReflectLambdas describeMethod = new ReflectLambdas(1);
    /** The class an inner (non-static) class is declared in; null for any other class. */
    public static final ReflectLambdas enclosingClass = new ReflectLambdas(2);
    /** A class's type parameters (an array). */
    public static final ReflectLambdas classTypeParameters = new ReflectLambdas(3);
    /** A parameterized type's type arguments (an array). */
    public static final ReflectLambdas actualTypeArguments = new ReflectLambdas(4);
    /** A parameterized type's owner when it is parameterized too; otherwise null. */
    public static final ReflectLambdas ownerParameterizedType = new ReflectLambdas(5);
    /** A type variable's first bound when that bound is itself a type variable; otherwise null. */
    public static final ReflectLambdas firstTypeVariableBound = new ReflectLambdas(6);

    public final int mode;

    public ReflectLambdas(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object value) {
        switch (mode) {
            case 0:
                return String.valueOf(Bridges.javaConstructorOf((CallableRef) value));
            case 1:
                return String.valueOf(Bridges.javaMethodOf((CallableRef) value));
            case 2: {
                Class type = (Class) value;
                return Modifier.isStatic(type.getModifiers()) ? null : type.getDeclaringClass();
            }
            case 3:
                return ((Class) value).getTypeParameters();
            case 4:
                return ((ParameterizedType) value).getActualTypeArguments();
            case 5: {
                Type owner = ((ParameterizedType) value).getOwnerType();
                return owner instanceof ParameterizedType ? owner : null;
            }
            default: {
                Type[] bounds = ((TypeVariable) value).getBounds();
                return bounds.length > 0 && bounds[0] instanceof TypeVariable ? bounds[0] : null;
            }
        }
    }
}
