package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Tells connections to go direct: select returns a one-element list holding Proxy.NO_PROXY for any
 * non-null URI. INSTANCE is a shared instance.
 */
public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    /**
     * Failures are ignored, since no proxy was chosen that could be avoided on a retry.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
        // A null uri is reported through ErrorLog.illegalArgument.
        ErrorLog.illegalArgument("uri must not be null");
        return null;
    }
}
