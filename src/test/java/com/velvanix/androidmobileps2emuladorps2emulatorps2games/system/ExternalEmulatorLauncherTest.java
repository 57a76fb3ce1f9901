/*
 * Robolectric tests for the activity that receives VIEW intents for game files. Each test builds
 * the launcher with an intent, runs the queued AsyncTask work, then idles the main looper. It then
 * checks which activity was started or which dialog was shown. The background work is held on a
 * paused executor, so it runs only at that known point.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ExternalEmulatorLauncherTest {
    /**
     * TemporaryFolder gives each test fresh files, so the missing-file case can name a path that
     * surely does not exist.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * AsyncTasks queued here run only when runAll is called, so a test decides when background
     * work happens.
     */
    final PausedExecutorService executor = new PausedExecutorService();

    @Before
    public void setUp() {
        // Sends every AsyncTask to the paused executor, which must be set before any activity is
        // built.
        ShadowPausedAsyncTask.overrideExecutor(executor);
    }

    /**
     * Builds the activity through create, start and resume, runs the background tasks, then idles
     * the main looper so their posted results are delivered. Idling first would leave those
     * results undelivered when the test checks them.
     */
    ExternalEmulatorLauncher open(Intent intent) {
        ExternalEmulatorLauncher launcher = Robolectric.buildActivity(ExternalEmulatorLauncher.class, intent).setup().get();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    @Test
    public void gameFilesOpenTheEmulator() throws Exception {
        // Each name gets its own file and its own launcher, and both must lead to
        // EmulatorActivity.
        for (String name : new String[] {"game.iso", "game.elf"}) {
            File game = folder.newFile(name);
            // The file must exist and hold some bytes, because an absent file takes the error path
            // tested below.
            Files.write(game.toPath(), new byte[] {0x7f, 'E', 'L', 'F'});

            ExternalEmulatorLauncher launcher = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(game)));

            // Returns null if nothing was started, in which case the next line fails with a
            // NullPointerException.
            Intent started = shadowOf(launcher).getNextStartedActivity();
            assertEquals(EmulatorActivity.class.getName(), started.getComponent().getClassName());
        }
    }

    @Test
    public void onlyFileAddressesAreOffered() {
        // Checks only the intent-filter matching declared by the app; no activity is built.
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent file = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("file:///sdcard/PS2/game.iso"), "application/octet-stream");
        Intent content = new Intent(Intent.ACTION_VIEW).setDataAndType(
                Uri.parse("content://com.android.externalstorage.documents/document/primary%3APS2%2Fgame.iso"), "application/octet-stream");

        // A file: URI with the octet-stream type resolves to the launcher as its first match.
        assertEquals(ExternalEmulatorLauncher.class.getName(), packages.queryIntentActivities(file, 0).get(0).activityInfo.name);
        // A content: URI with the same type matches no activity.
        assertTrue(packages.queryIntentActivities(content, 0).isEmpty());
    }

    @Test
    public void missingFileShowsTheErrorAndStartsNothing() {
        // Only a File object is made; nothing is created on disk.
        File missing = new File(folder.getRoot(), "missing.iso");

        ExternalEmulatorLauncher launcher = open(new Intent(Intent.ACTION_VIEW, Uri.fromFile(missing)));

        assertNull(shadowOf(launcher).getNextStartedActivity());
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        // The message is "Failed to open " followed by the path exactly as File reports it.
        assertEquals("Failed to open " + missing.getPath(), shadowOf(error).getMessage().toString());
    }

    @Test
    public void noFileShowsADialogWhoseButtonFinishes() {
        // The intent carries no data URI at all.
        ExternalEmulatorLauncher launcher = open(new Intent(Intent.ACTION_VIEW));

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The click posts its work to the main looper, and idling runs that work before
        // isFinishing is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(launcher.isFinishing());
    }
}
