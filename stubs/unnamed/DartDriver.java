// Flutter host stand-in: the Dart side that runs for an entrypoint name (there is no Dart VM here).
package unnamed;

import java.util.List;

public interface DartDriver {
    /** Called when an engine runs the entrypoint this driver was registered for; returns promptly. */
    void run(BinaryMessenger messenger, DartEntrypoint entrypoint, List<String> arguments);
}
