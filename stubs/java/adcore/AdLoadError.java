// Stand-in for AdMob's load error (the ad SDK is not rebuilt).
package adcore;

/**
 * Carries only a message, whereas AdMob's load error also reports a code and a domain.
 */
public final class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
