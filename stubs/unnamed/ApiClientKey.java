// Play services: Api.ClientKey (an identity key for an API's client; the int is the merged-class id).
package unnamed;

public final class ApiClientKey {
    public final int kind;

    public ApiClientKey(int kind) {
        this.kind = kind;
    }
}
