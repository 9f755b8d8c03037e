/*
 * A mutable pair: the token text plus a three-state Boolean for the Authorization header form.
 */
package unnamed;

/**
 * An e-boekhouden session token. bearer stays null until a call shows which Authorization form
 * the server takes: TRUE for "Bearer " plus the token, FALSE for the bare token.
 */
public final class AuthToken {
    public String token;
    public Boolean bearer;
}
