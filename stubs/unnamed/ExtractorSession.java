// Play Core asset delivery: one pack extraction session kept by ExtractorSessionStore.
package unnamed;

public final class ExtractorSession {
}
