// Kotlin stdlib: kotlin.reflect.KCallable.call(vararg args).
package unnamed;

public interface MethodInvoker {
    Object call(Object[] args);
}
