/*
 * Scans storage for bootable games in the background while a progress dialog is shown, then hands
 * the result to MainActivity. Below Android 11 it first scans mount points through
 * BootablesInterop, fully or quickly depending on fullScan. On every version it then walks each
 * persisted document tree and fetches titles. The final list comes from BootablesInterop in the
 * activity's sort order, and the activity stores and displays it on the UI thread.
 */
package app.touch;

import android.app.ProgressDialog;
import android.content.UriPermission;
import android.os.AsyncTask;
import android.os.Build;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.Bootable;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.BootablesInterop;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.MainActivity;

import documents.DocumentTree;
import storage.StoragePaths;
import tasks.UiRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public final class GameScanTask extends AsyncTask<String, Integer, List<Bootable>> {
    public final MainActivity activity;
    public final boolean fullScan;
    /**
     * Created in onPreExecute and dismissed in onPostExecute; the final true argument makes it
     * indeterminate.
     */
    public ProgressDialog progressDialog;

    public GameScanTask(MainActivity mainActivity, boolean fullScan) {
        this.activity = mainActivity;
        this.fullScan = fullScan;
    }

    @Override
    public final void onPreExecute() {
        this.progressDialog = ProgressDialog.show(this.activity, this.activity.getString(R.string.search_games), this.activity.getString(R.string.search_games_msg), true);
    }

    @Override
    public final List<Bootable> doInBackground(String... params) {
        MainActivity mainActivity = this.activity;
        // Raw path scanning runs only below API 30. From Android 11 on, games are found only
        // through persisted folder grants.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            showStatus(mainActivity.getString(R.string.search_games_scanning));
            if (this.fullScan) {
                HashSet<String> paths = StoragePaths.getMountPoints();
                // A full scan is skipped when no mount points are found, while the quick scan is
                // called even with an empty array.
                if (!paths.isEmpty()) {
                    BootablesInterop.fullScanBootables(paths.toArray(new String[0]));
                }
            } else {
                BootablesInterop.scanBootables(StoragePaths.getMountPoints().toArray(new String[0]));
            }
        }
        // Persisted grants include folders picked through the drawer's document tree picker. With
        // none, no folder scan or title fetch happens.
        List<UriPermission> persistedUriPermissions = mainActivity.getContentResolver().getPersistedUriPermissions();
        if (!persistedUriPermissions.isEmpty()) {
            showStatus(mainActivity.getString(R.string.search_games_scan_folders));
            for (UriPermission permission : persistedUriPermissions) {
                MainActivity.scanDocumentTree(DocumentTree.fromTreeUri(mainActivity, permission.getUri()));
            }
            showStatus(mainActivity.getString(R.string.search_games_fetching_titles));
            BootablesInterop.fetchGameTitles();
        }
        showStatus(mainActivity.getString(R.string.search_games_fetching));
        // Wrapping in an ArrayList turns the fixed-size Arrays.asList view into a list that can
        // grow or shrink.
        return new ArrayList(Arrays.asList(BootablesInterop.getBootables(mainActivity.sortMethod)));
    }

    @Override
    public final void onPostExecute(List<Bootable> list) {
        MainActivity mainActivity = this.activity;
        showStatus(mainActivity.getString(R.string.search_games_populating));
        mainActivity.bootables = list;
        mainActivity.showBootables(list);
        // The list is shown before the dialog closes, and any error from dismiss is ignored so the
        // result stays on screen.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (Exception unused) {
            }
        }
    }

    public final void showStatus(String message) {
        // Routes status text to the UI thread, because doInBackground runs off it and cannot touch
        // the dialog directly.
        this.activity.runOnUiThread(new UiRunnable(this, 19, message));
    }
}
