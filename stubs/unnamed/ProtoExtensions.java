// Kotlin metadata protobuf: JvmProtoBuf.registerAllExtensions (adds every extension the file declares).
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ProtoExtensions {
    /** The extensions this file declares (none are written here). */
    public static final List ALL = Collections.emptyList();

    private ProtoExtensions() {
    }

    public static void registerAllExtensions(ExtensionLookup registry) {
        // This adds nothing, as ALL is empty; JvmProtoBuf registers each of its extensions.
        for (Object extension : ALL) {
            registry.add((ExtensionHandle) extension);
        }
    }
}
