/*
 * Takes the path of the Uri in the launching intent and hands it to GameLaunchTask. When there is
 * no Uri, or the Uri has no path, it shows a dialog instead, and the dialog's OK button is handled
 * by FinishClickListener.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import app.touch.FinishClickListener;
import app.touch.GameLaunchTask;
import compat.ActivityBase;

/**
 * Launches the game file another app opens with this one; without a file it says so and closes.
 */
public class ExternalEmulatorLauncher extends ActivityBase {
    public static int clinitMarker;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String path = data != null ? data.getPath() : null;
        // The return keeps the task from starting with a null path; setCancelable(false) leaves OK
        // as the only way out of the dialog.
        if (path == null) {
            new AlertDialog.Builder(this).setTitle(R.string.launch_game).setMessage(R.string.launch_game_no_file)
                    .setCancelable(false).setPositiveButton(android.R.string.ok, new FinishClickListener(this)).create().show();
            return;
        }
        new GameLaunchTask(this, path).execute();
    }
}
