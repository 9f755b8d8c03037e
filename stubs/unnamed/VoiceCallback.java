// Kotlin stdlib: kotlin.jvm.functions.Function1 (a function of one argument).
package unnamed;

public interface VoiceCallback {
    Object invoke(Object value);
}
