// Stand-in: androidx profileinstaller's initializer (not served).
package androidx.profileinstaller;

/**
 * Unlike the real class, this stub implements no startup Initializer and does nothing.
 */
public class ProfileInstallerInitializer {}
