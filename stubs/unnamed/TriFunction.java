// Kotlin stdlib: kotlin.jvm.functions.Function3 (a pipeline stage: context, subject, continuation).
package unnamed;

public interface TriFunction {
    Object invoke(Object first, Object second, Object third);
}
