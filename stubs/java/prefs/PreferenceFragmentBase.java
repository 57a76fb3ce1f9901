// Stand-in for the support library's PreferenceFragmentCompat, handing on to the platform
// PreferenceFragment: the subclass inflates in onCreatePreferences, and the screen is shown once the
// view exists or, later, when a message 1 reaches the handler.
package prefs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.view.View;

public abstract class PreferenceFragmentBase extends PreferenceFragment {
    public PreferenceLoader preferenceLoader;
    public boolean hasPreferences;
    public boolean initialized;
    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        bindPreferences();
        return true;
    });

    public abstract void onCreatePreferences();

    /** The context the preferences are inflated with. */
    public Context requireContext() {
        // Returns null when detached, unlike AndroidX Fragment's requireContext, which throws
        // IllegalStateException.
        return getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferenceLoader = new PreferenceLoader(getActivity(), getPreferenceManager());
        onCreatePreferences();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (hasPreferences) {
            bindPreferences();
        }
        initialized = true;
    }

    public void bindPreferences() {
        setPreferenceScreen(preferenceLoader.preferenceScreen.screen);
    }
}
