// kotlinx-metadata: a node that keeps its flags as an int (read and written by its flags property reference).
package unnamed;

public class FlagHolder {
    public int flags;
}
