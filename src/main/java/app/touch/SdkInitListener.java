/*
 * Initialization listener that carries an index naming one of eight activities. readStatic reads
 * that activity's clinitMarker field, which makes sure the class is initialized.
 */
package app.touch;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.MainActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.ConfirmationActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.ControllerActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.GamesActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.PlatformActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.StartActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.TipsActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.TrafficActivity;

import sdk.InitializationListener;

public final class SdkInitListener implements InitializationListener {
    /**
     * 0 MainActivity, 1 ConfirmationActivity, 2 ControllerActivity, 3 GamesActivity, 4
     * PlatformActivity, 5 StartActivity, 6 TipsActivity; any other value, negative ones included,
     * selects TrafficActivity.
     */
    public final int index;

    public SdkInitListener(int index) {
        this.index = index;
    }

    // Each branch only makes sure the matching activity class is initialized.
    public final void readStatic() {
        switch (this.index) {
            case 0: {
                // The value read is discarded. Only the access matters, since the JVM initializes
                // a class on the first read of one of its static fields unless that field is a
                // compile-time constant.
                int clinitMarker = MainActivity.clinitMarker;
                return;
            }
            case 1: {
                int clinitMarker = ConfirmationActivity.clinitMarker;
                return;
            }
            case 2: {
                int clinitMarker = ControllerActivity.clinitMarker;
                return;
            }
            case 3: {
                int clinitMarker = GamesActivity.clinitMarker;
                return;
            }
            case 4: {
                int clinitMarker = PlatformActivity.clinitMarker;
                return;
            }
            case 5: {
                int clinitMarker = StartActivity.clinitMarker;
                return;
            }
            case 6: {
                int clinitMarker = TipsActivity.clinitMarker;
                return;
            }
            default: {
                int clinitMarker = TrafficActivity.clinitMarker;
                return;
            }
        }
    }
}
