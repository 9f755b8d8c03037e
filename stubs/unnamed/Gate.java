// A shared object of unclear origin that Closer keeps as gate (the int is the merged-class id; no members are called).
package unnamed;

public final class Gate {
    public final int id;

    public Gate(int id) {
        this.id = id;
    }
}
