// Ktor client plugin lambdas merged into one class (the int picks the body); used as a plugin's install body.
package unnamed;

public final class EntryFormatter {
    public final int id;

    public EntryFormatter(int id) {
        this.id = id;
    }
}
