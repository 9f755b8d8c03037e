/*
 * A checked exception carrying only a message; CoinMarketCapClient's calls declare it.
 */
package unnamed;

/** Thrown by {@link HttpRequester} for a call that is not on its allow-list; nothing was sent. */
public final class BlockedRequestException extends Exception {
    public BlockedRequestException(String message) {
        super(message);
    }
}
