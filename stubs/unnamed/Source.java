// Origin unclear: a source that LazyValue loads once; failure() is the error it already holds, or null.
package unnamed;

public interface Source {
    Throwable failure();
}
