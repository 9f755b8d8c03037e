// Origin unclear: the entries of a directory that a predicate accepts; subclasses say whether it is empty.
package unnamed;

public abstract class FilteredSet {
    public final ConnectionConfig directory;
    public final Finisher predicate;

    public FilteredSet(ConnectionConfig directory, Finisher predicate) {
        this.directory = directory;
        this.predicate = predicate;
    }

    public abstract boolean isEmpty();
}
