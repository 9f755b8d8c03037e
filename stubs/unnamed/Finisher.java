// Kotlin stdlib: kotlin.jvm.functions.Function0 (a function of no arguments).
package unnamed;

public interface Finisher {
    Object execute();
}
