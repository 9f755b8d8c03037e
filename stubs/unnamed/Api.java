// Play services: com.google.android.gms.common.api.Api (a named API with its client builder and client key).
package unnamed;

public final class Api {
    public final String name;
    public final ApiClientBuilder clientBuilder;
    public final ApiClientKey clientKey;
    public final int kind;

    public Api(String name, ApiClientBuilder clientBuilder, ApiClientKey clientKey, int kind) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
        this.kind = kind;
    }
}
