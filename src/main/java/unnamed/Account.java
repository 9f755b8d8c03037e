/*
 * An immutable holder built by AccountStore.load from one stored JSON record and written back by
 * save. Every field is set once.
 */
package unnamed;

/** One signed-in IMAP account: address (lower case), server, login name and password. */
public final class Account {
    public final String email;
    public final String host;
    public final String user;
    public final String password;

    public Account(String email, String host, String user, String password) {
        this.email = email;
        this.host = host;
        this.user = user;
        this.password = password;
    }
}
