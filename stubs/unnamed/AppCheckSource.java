// Firebase App Check (InteropAppCheckTokenProvider): App Check tokens; there is no App Check here, so it has none.
package unnamed;

public final class AppCheckSource {
}
