// AndroidX profileinstaller: ProfileInstaller.DiagnosticsCallback (told of a compressed profile asset and of each install result).
package unnamed;

public interface InstallDiagnostics {
    /** The profile asset is stored compressed in the APK, so it cannot be opened as a file. */
    void onCompressedAsset();

    /** One install result: a ProfileInstaller RESULT_* code and its detail (may be null). */
    void onResultReceived(int code, Object data);
}
