// Renamed base used for several library pieces: AndroidX FragmentHostCallback (SignInHubAdapter extends it); other helpers add their members.
package unnamed;

public abstract class BaseFragment {
    // AndroidX profileinstaller ProfileVersion: ART profile format version ("NNN\0") per API level.
    public static final byte[] VERSION_FOR_API_26 = {'0', '0', '5', 0};
    public static final byte[] VERSION_FOR_API_27 = {'0', '0', '9', 0};
    public static final byte[] VERSION_FOR_API_28_TO_30 = {'0', '1', '0', 0};
    public static final byte[] VERSION_FOR_API_31_TO_34 = {'0', '1', '5', 0};
}
