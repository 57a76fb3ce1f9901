package callbacks;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

/**
 * Logs that the AppLovin SDK finished initialising; the screens load their ads on their own.
 */
public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized() {
        // Logged at warning level under the app's shared tag.
        Log.w("PS2 Emulator", "AppLovin initialized");
    }
}
