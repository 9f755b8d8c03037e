// Kotlin reflect: the error thrown on an unexpected type (error("Incorrect type")).
package unnamed;

public final class DiagnosticCollector {
    private DiagnosticCollector() {
    }

    public static void fail() {
        throw new IllegalStateException("Incorrect type");
    }
}
