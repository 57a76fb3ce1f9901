// Stand-in for the support library's PreferenceScreen: it holds the platform screen it stands for.
package androidx.preference;

public class PreferenceScreen {
    public final android.preference.PreferenceScreen screen;

    public PreferenceScreen(android.preference.PreferenceScreen screen) {
        this.screen = screen;
    }

    /** Detaches the screen once it is replaced; the platform screen holds nothing to release. */
    public void onDetached() {
    }
}
