// Origin unclear: holds the default service locator; null until one is installed.
package unnamed;

public final class DefaultServices {
    public static volatile ServiceLocator locator;

    private DefaultServices() {
    }
}
