package unnamed;

import java.util.ListIterator;

import kotlin.collections.ArrayDeque;

final
public class ReleaseAction extends LambdaBase implements Finisher {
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
        CloseableOwner o = owner;
        switch (kind) {
            case 0: {
                o.close();
                break;
            }
            case 1: {
                Handle handle = o.activeHandle;
                if (handle == null) {
                    ArrayDeque handles = o.handles;
                    // Scans from the end, so the newest active handle wins. If none is active,
                    // nothing is released.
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

                // The field is cleared before release, so the owner no longer refers to the
                // released handle.
                o.activeHandle = null;
                if (handle != null) {
                    handle.onCancelled();
                }
                break;
            }
            default: {
                o.close();
                break;
            }
        }

        return result;
    }
}
