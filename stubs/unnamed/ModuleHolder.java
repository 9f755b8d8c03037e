// Play Core asset delivery: merged small classes: the context module (target holds the context) and, kind 21, the manager's status adjuster.
package unnamed;

public final class ModuleHolder implements PackStatusAdjuster {
    public final int kind;
    public final Object target;

    public ModuleHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int adjust(int status, String packName) {
        return kind == 21 ? ((AssetPackManagerImpl) target).adjustStatus(status, packName) : status;
    }
}
