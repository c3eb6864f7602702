package android.media;

/**
 * Compile-only stand-in of the vendor framework's AudioManager addition (getCurFocusMusicStream).
 * Never packaged or loaded at run time; the device framework supplies the real class.
 */
public class AudioManager {
    public String getCurFocusMusicStream() {
        throw new RuntimeException("Stub!");
    }
}
