/*
 * Immutable pair of a status code and a body string. Both fields are set once in the constructor.
 */
package unnamed;

/** Status code and decoded body text of one HTTPS call made through {@link HttpRequester}. */
public final class HttpResponse {
    public final int status;
    public final String body;

    public HttpResponse(int status, String body) {
        this.status = status;
        this.body = body;
    }
}
