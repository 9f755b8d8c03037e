/*
 * Deferred release step chosen by kind. Kind 1 cancels the owner's current handle; kind 0 and
 * every other value close the owner. Each run returns Unit.
 */
package unnamed;

import java.util.ListIterator;

import kotlin.collections.ArrayDeque;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final
public class ReleaseAction extends Lambda implements Finisher {
    public final int kind;
    public final CloseableOwner owner;

    public ReleaseAction(CloseableOwner owner, int kind) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public Object execute() {
        Unit result = Unit.INSTANCE;
        CloseableOwner owner = this.owner;
        switch (kind) {
            case 0: {
                owner.close();
                break;
            }
            case 1: {
                // With no activeHandle set, scans handles from the end backwards and takes the
                // last one marked active; if none is active, handle stays null.
                Handle handle = owner.activeHandle;
                if (handle == null) {
                    ArrayDeque handles = owner.handles;
                    ListIterator iterator = handles.listIterator(handles.size());

                    // Pick the last active handle
                    while(true) {
                        Object it;
                        if (iterator.hasPrevious()) {
                            it = iterator.previous();
                            if (!((Handle)it).active) {
                                continue;
                            }
                        } else {
                            it = null;
                        }

                        handle = (Handle)it;
                        break;
                    }
                }

                // activeHandle is cleared before onCancelled runs, so the owner no longer refers
                // to the cancelled handle.
                owner.activeHandle = null;
                if (handle != null) {
                    handle.onCancelled();
                }
                break;
            }
            default: {
                owner.close();
                break;
            }
        }

        return result;
    }
}
