// kotlinx.serialization.json.JsonConfiguration: the Json options read here.
package unnamed;

public final class JsonConfiguration {
    public final boolean useAlternativeNames;

    public JsonConfiguration(boolean useAlternativeNames) {
        this.useAlternativeNames = useAlternativeNames;
    }
}
