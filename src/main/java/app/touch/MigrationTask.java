/*
 * Runs a Migrator on the given Uri in the background behind an indeterminate progress dialog, then
 * reports the outcome. Any exception from migrate is kept in a field and shown as a "Failed" alert
 * once the dialog is closed. Otherwise a short toast confirms completion.
 */
package app.touch;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import migration.Migrator;

public final class MigrationTask extends AsyncTask<Void, Integer, Void> {
    public final Context context;
    public final Migrator migrator;
    public final Uri uri;
    /**
     * Written on the worker thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    public Exception exception;
    public ProgressDialog progressDialog;

    public MigrationTask(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
        // The Migrator is built on the thread that constructs the task, before it is executed.
        this.migrator = new Migrator(context);
    }

    @Override
    public final void onPreExecute() {
        this.progressDialog = ProgressDialog.show(this.context, this.context.getString(R.string.migration_title), this.context.getString(R.string.migration_task_msg), true);
    }

    @Override
    public final Void doInBackground(Void... voidArr) {
        try {
            this.migrator.migrate(this.uri);
            return null;
        } catch (Exception e) {
            this.exception = e;
            return null;
        }
    }

    @Override
    public final void onPostExecute(Void v) {
        // The dialog is closed before the result is shown, and any error from dismiss is ignored.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception unused) {
            }
        }
        if (this.exception != null) {
            new AlertDialog.Builder(this.context).setTitle(this.context.getString(R.string.migration_title)).setMessage(String.format("Failed: %s", this.exception.getMessage())).create().show();
        } else {
            Toast.makeText(this.context, "Migration complete.", Toast.LENGTH_SHORT).show();
        }
    }
}
