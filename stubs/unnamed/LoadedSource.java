// Origin unclear: a source once LazyValue has loaded it.
package unnamed;

public final class LoadedSource implements Source {
    public final Source source;

    public LoadedSource(Source source) {
        this.source = source;
    }

    @Override
    public Throwable failure() {
        return source.failure();
    }
}
