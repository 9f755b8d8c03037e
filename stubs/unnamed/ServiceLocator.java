// Origin unclear: a service locator; no members are called.
package unnamed;

public interface ServiceLocator {
}
