/*
 * Named display modes whose toString returns the label when kind is 0, which holds for both NONE
 * and FULL, and the default Object form for any other kind.
 */
package unnamed;

public final class DisplayMode {

    public static final DisplayMode noneMode = new DisplayMode("NONE", 0);
    public static final DisplayMode fullMode = new DisplayMode("FULL", 0);

    public final int kind;

    public final String label;

    public DisplayMode(String name, int kind) {
        this.kind = kind;
        this.label = name;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                return this.label;
            default:
                return super.toString();
        }
    }
}
