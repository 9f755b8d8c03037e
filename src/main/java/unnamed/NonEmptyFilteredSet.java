/*
 * FilteredSet whose isEmpty always reports false, whatever the directory and predicate hold.
 */
package unnamed;

public final class NonEmptyFilteredSet extends FilteredSet {
    public NonEmptyFilteredSet(ConnectionConfig directory, Finisher predicate) {
        super(directory, predicate);
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }
}
