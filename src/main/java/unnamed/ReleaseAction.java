package unnamed;

import java.util.ListIterator;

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
    public Object run() {
        UnitResult result = UnitResult.INSTANCE;
        CloseableOwner o = owner;
        switch (kind) {
            case 0: {
                o.close();
                break;
            }
            case 1: {
                Handle handle = o.handle;
                if (handle == null) {
                    Collection2 handles = o.handles;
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
                o.handle = null;
                if (handle != null) {
                    handle.release();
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
