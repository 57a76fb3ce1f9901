/*
 * Dialog click listener that ends the ExternalEmulatorLauncher it was given by calling its finish
 * method.
 */
package app.touch;

import android.content.DialogInterface;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.ExternalEmulatorLauncher;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final ExternalEmulatorLauncher launcher;

    public FinishClickListener(ExternalEmulatorLauncher externalEmulatorLauncher) {
        this.launcher = externalEmulatorLauncher;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Reading the field makes sure the launcher class is initialized.
        int clinitMarker = ExternalEmulatorLauncher.clinitMarker;
        // The which argument is ignored, so any button bound to this listener ends the launcher.
        this.launcher.finish();
    }
}
