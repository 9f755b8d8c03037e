// Origin unclear: the shared default instance that Constants.DEFAULT names.
package unnamed;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {
    }
}
