// Play Core asset delivery: the source of the installed version tag of each pack (read from pack storage).
package unnamed;

public final class PackStateFactory {
    public final PackStorage storage;

    public PackStateFactory(PackStorage storage) {
        this.storage = storage;
    }
}
