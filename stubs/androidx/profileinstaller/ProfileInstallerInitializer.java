// AndroidX profileinstaller: androidx.profileinstaller.ProfileInstallerInitializer (the startup initializer; only passed as an argument here).
package androidx.profileinstaller;

/**
 * Empty here; AndroidX's class implements the startup Initializer interface.
 */
public class ProfileInstallerInitializer {
}
