// Origin unclear: base of PlaceholderAuth, with no members of its own.
package unnamed;

public abstract class PlaceholderBase {
}
