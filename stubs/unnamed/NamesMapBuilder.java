// kotlinx.serialization.json.internal.buildDeserializationNamesMap as a lambda: maps each element's alternative (JsonNames) names to its index.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class NamesMapBuilder implements Finisher {
    public final ElementDescriptor descriptor;
    public final int id;
    public final Json json;

    public NamesMapBuilder(ElementDescriptor descriptor, int id, Json json) {
        this.descriptor = descriptor;
        this.id = id;
        this.json = json;
    }

    @Override
    public Object execute() {
        // json is never read, so enum names are not lowercased for case-insensitive decoding and
        // no naming-strategy names are added, as kotlinx.serialization does.
        Map<String, Integer> names = new HashMap<>();
        int count = descriptor.getElementsCount();
        for (int i = 0; i < count; i++) {
            for (Object annotation : descriptor.getElementAnnotations(i)) {
                if (!(annotation instanceof JsonNames)) {
                    continue;
                }
                for (String name : ((JsonNames) annotation).names()) {
                    Integer previous = names.put(name, i);
                    if (previous != null) {
                        throw new SerializationError("The suggested name '" + name + "' for property "
                                + descriptor.getElementName(i) + " is already one of the names for property "
                                + descriptor.getElementName(previous) + " in " + descriptor);
                    }
                }
            }
        }
        return names;
    }
}
