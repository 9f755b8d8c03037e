// Protobuf (as shaded in Kotlin metadata): ExtensionRegistryLite.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ExtensionLookup {
    public final Map extensionsByNumber = new HashMap();

    public void add(ExtensionHandle extension) {
        extensionsByNumber.put(new ExtensionKey(extension.descriptor.number, extension.containingDefault), extension);
    }
}
