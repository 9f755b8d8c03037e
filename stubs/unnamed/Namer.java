// Dagger (as bundled in Play Core): javax.inject.Provider, a source of one kind of object.
package unnamed;

public interface Namer {
    Object get();
}
