// Play services: Api.AbstractClientBuilder (builds an API's client; the int is the merged-class id).
package unnamed;

public final class ApiClientBuilder {
    public final int kind;

    public ApiClientBuilder(int kind) {
        this.kind = kind;
    }
}
