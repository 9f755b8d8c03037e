/*
 * Builds the Google Sign-In Api descriptor once in a static initializer from a client key and a
 * client builder.
 */
package unnamed;

public abstract class GoogleAuth {
    public static final Api GOOGLE_SIGN_IN_API;

    static {
        ApiClientKey clientKey = new ApiClientKey(12);
        ApiClientBuilder clientBuilder = new ApiClientBuilder(5);
        GOOGLE_SIGN_IN_API = new Api("Auth.GOOGLE_SIGN_IN_API", clientBuilder, clientKey, 4);
    }
}
