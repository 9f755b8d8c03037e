/*
 * A checked exception whose message is always the fixed text invalid_grant.
 */
package unnamed;

/** The Microsoft token endpoint refused the grant (expired or revoked): a new sign-in is needed. */
public final class InvalidGrantException extends Exception {
    public InvalidGrantException() {
        super("invalid_grant");
    }
}
