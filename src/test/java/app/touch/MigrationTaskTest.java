/*
 * Runs MigrationTask under Robolectric against document-tree Uris on primary external storage and
 * checks its two outcomes. On success the files are copied into the activity's files folder and a
 * completion toast appears. On failure an alert reports why. AsyncTask work goes to a paused
 * executor, so each test decides when background work and main-thread work run.
 */
package app.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.TrafficActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MigrationTaskTest {
    /**
     * Nothing queued here runs until runAll, which makes the task's background part deterministic.
     */
    final PausedExecutorService executor = new PausedExecutorService();
    Activity activity;

    @Before
    public void setUp() {
        // Must be in place before any task executes, so it is set before the activity is built.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // Any fully created activity works as the task's context; setup drives it through create,
        // start and resume.
        activity = Robolectric.buildActivity(TrafficActivity.class).setup().get();
    }

    void migrate(String treeId) {
        // "primary:Old" names the folder Old at the root of primary storage, the same folder the
        // first test writes under getExternalStorageDirectory.
        Uri tree = DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", treeId);
        new MigrationTask(activity, tree).execute();
        // Background work runs first; idling the main looper then runs whatever the task posted
        // back, so the toast or dialog exists before the assertions.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void copiesTheTreeIntoTheFilesFolder() throws Exception {
        // Two folder levels check that sub-folders are recreated under the target, not flattened.
        File old = new File(Environment.getExternalStorageDirectory(), "Old");
        new File(old, "saves/deep").mkdirs();
        Files.writeString(new File(old, "saves/slot.bin").toPath(), "slot");
        Files.writeString(new File(old, "saves/deep/memcard.ps2").toPath(), "card");

        migrate("primary:Old");

        assertEquals("slot", Files.readString(new File(activity.getFilesDir(), "saves/slot.bin").toPath()));
        assertEquals("card", Files.readString(new File(activity.getFilesDir(), "saves/deep/memcard.ps2").toPath()));
        assertEquals("Migration complete.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableTreeShowsTheFailure() {
        // No Nowhere folder is ever created, so listing the tree root fails.
        migrate("primary:Nowhere");

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.startsWith("Failed: Cannot read "));
    }
}
