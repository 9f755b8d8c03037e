/*
 * A checked exception whose message and code field carry the same error code string.
 */
package unnamed;

/** A provider answered with an error; code names it (auth, payment, plan, limit, server, http_NNN...). */
public final class ApiException extends Exception {
    public final String code;

    public ApiException(String code) {
        super(code);
        this.code = code;
    }
}
