// Origin unclear: the content a message wrapper wraps; no members are called.
package unnamed;

public interface WrappedContent {
}
