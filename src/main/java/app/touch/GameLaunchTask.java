/*
 * Boots a game file off the UI thread while a progress dialog is shown, then opens the emulator
 * screen. onPreExecute shows the dialog on the UI thread. doInBackground asks the native layer to
 * load the path as an executable or as a disc image, then starts EmulatorActivity. onPostExecute
 * dismisses the dialog and reports any failure, using the error field to carry an exception over
 * from the worker thread.
 */
package app.touch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.BootablesInterop;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.EmulatorActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.NativeInterop;

public final class GameLaunchTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    /**
     * Stays null on success. It is set when loading or starting the emulator throws.
     */
    public Exception error;
    public final String path;
    public ProgressDialog progressDialog;

    public GameLaunchTask(final Context context, final String path) {
        this.path = path;
        this.context = context;
    }

    @Override
    public final void onPreExecute() {
        // The trailing true makes the dialog indeterminate, since loading reports no progress.
        progressDialog = ProgressDialog.show(context, context.getString(R.string.launch_game), context.getString(R.string.launch_game_msg), true);
    }

    @Override
    public final Void doInBackground(Void[] params) {
        try {
            // Paths recognised as bootable executables go through loadElf. Every other path is
            // treated as a disc image.
            if (BootablesInterop.IsBootableExecutablePath(path)) {
                NativeInterop.loadElf(path);
            } else {
                NativeInterop.bootDiskImage(path);
            }
            // Reached only when the native load did not throw, so a failed boot never opens the
            // emulator screen.
            context.startActivity(new Intent(context, EmulatorActivity.class));
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    public final void onPostExecute(final Void result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Exceptions from dismiss are swallowed so that the error dialog below still gets its
            // chance to show.
            try {
                this.progressDialog.dismiss();
            } catch (Exception unused) {
            }
        }
        if (error != null) {
            new AlertDialog.Builder(context).setTitle("Error").setMessage(error.getMessage()).setPositiveButton(android.R.string.ok, null).create().show();
        }
    }
}
