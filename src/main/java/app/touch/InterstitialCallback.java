/*
 * Receives interstitial load results for one of seven activities and stores the outcome in that
 * activity's adLoader field. kind picks the activity: 0 MainActivity, 1 ConfirmationActivity, 2
 * ControllerActivity, 3 GamesActivity, 4 PlatformActivity, 5 StartActivity, and any other value
 * TipsActivity. A successful load stores the loader so the activity can show it later, as the
 * drawer listener does for MainActivity. A failed load sets the field to null.
 */
package app.touch;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.MainActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.ConfirmationActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.ControllerActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.GamesActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.PlatformActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.StartActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.TipsActivity;

import adcore.AdLoadError;
import compat.ActivityBase;
import interstitial.InterstitialLoadCallback;
import interstitial.InterstitialLoader;

public final class InterstitialCallback extends InterstitialLoadCallback {
    public final int kind;
    /**
     * Must be an instance of the activity that kind names, or the casts throw ClassCastException.
     */
    public final ActivityBase owner;

    public InterstitialCallback(ActivityBase owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void setCallback(InterstitialLoader interstitialLoader) {
        switch (this.kind) {
            case 0:
                ((MainActivity) this.owner).adLoader = interstitialLoader;
                return;
            case 1:
                ((ConfirmationActivity) this.owner).adLoader = interstitialLoader;
                return;
            case 2:
                ((ControllerActivity) this.owner).adLoader = interstitialLoader;
                return;
            case 3:
                ((GamesActivity) this.owner).adLoader = interstitialLoader;
                return;
            case 4:
                ((PlatformActivity) this.owner).adLoader = interstitialLoader;
                return;
            case 5:
                ((StartActivity) this.owner).adLoader = interstitialLoader;
                return;
            default:
                ((TipsActivity) this.owner).adLoader = interstitialLoader;
                return;
        }
    }

    @Override
    public final void onAdLoaded(Object interstitialLoader) {
        // The loaded object is cast to InterstitialLoader, so any other type passed in throws
        // ClassCastException.
        setCallback((InterstitialLoader) interstitialLoader);
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError loadError) {
        // Clearing the field also drops a loader stored by an earlier successful load.
        switch (this.kind) {
            case 0:
                ((MainActivity) this.owner).adLoader = null;
                return;
            case 1:
                ((ConfirmationActivity) this.owner).adLoader = null;
                return;
            case 2:
                ((ControllerActivity) this.owner).adLoader = null;
                return;
            case 3:
                ((GamesActivity) this.owner).adLoader = null;
                return;
            case 4:
                ((PlatformActivity) this.owner).adLoader = null;
                return;
            case 5:
                ((StartActivity) this.owner).adLoader = null;
                return;
            default:
                ((TipsActivity) this.owner).adLoader = null;
                return;
        }
    }
}
