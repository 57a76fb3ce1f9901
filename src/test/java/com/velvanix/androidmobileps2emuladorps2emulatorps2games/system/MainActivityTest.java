/*
 * Robolectric tests for the game library screen. setUp builds MainActivity and finishes its first
 * scan. Each test then drives the drawer menu, the sort list, the home button or a folder-picker
 * result. It calls runTasks again before checking the list, fields, drawer state or dialogs.
 * AsyncTasks go to a paused executor, so scans advance only when runTasks is called.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import build.BuildInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    final PausedExecutorService executor = new PausedExecutorService();
    /**
     * A new activity is built for every test by setUp.
     */
    MainActivity library;

    @Before
    public void setUp() {
        // Must come before buildActivity, so the scan started during create is queued instead of
        // run on a real thread.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        library = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Finishes the scan started at launch, so each test begins with a settled library.
        runTasks();
    }

    /**
     * Runs the background tasks first, then idles the main looper so their posted results reach
     * the views. Any action that starts a scan needs both steps.
     */
    void runTasks() {
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a row of the drawer menu. As used below, row 0 opens settings, row 1 opens the folder
     * picker and row 2 shows the about dialog.
     */
    void tapMenuRow(int row) {
        ((ListView) library.findViewById(R.id.navigation_drawer_menu)).performItemClick(null, row, row);
    }

    @Test
    public void listsTheGamesOfThePickedFolder() throws Exception {
        // Two game files, one of them in a subfolder, plus a .txt file that must not be listed,
        // which gives the expected count of 2.
        File games = new File(Environment.getExternalStorageDirectory(), "Games");
        new File(games, "more").mkdirs();
        Files.write(new File(games, "first.iso").toPath(), new byte[] {1});
        Files.write(new File(games, "more/second.elf").toPath(), new byte[] {2});
        Files.write(new File(games, "notes.txt").toPath(), new byte[] {3});

        tapMenuRow(1);
        // Row 1 must have started the document-tree picker for a result.
        ShadowActivity.IntentForResult picker = shadowOf(library).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // The picker is started with this request code.
        assertEquals(48879, picker.requestCode);
        // Returns an OK result carrying a tree URI for the Games folder on primary storage, as the
        // picker would.
        shadowOf(library).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildTreeDocumentUri("com.android.externalstorage.documents", "primary:Games")));
        // The result starts a new scan, which only finishes here.
        runTasks();

        // Exactly one persisted grant shows that the tree permission was kept.
        assertEquals(1, library.getContentResolver().getPersistedUriPermissions().size());
        ListView list = library.findViewById(R.id.game_list);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.isShown());
        // Both rows are laid out as children, not only held by the adapter, and the second row has
        // a real height.
        assertEquals(2, list.getChildCount());
        assertTrue(list.getChildAt(1).getHeight() > 0);
        View row = list.getAdapter().getView(1, null, list);
        // The currentPosition text is the zero-based row index, so row 1 shows "1".
        assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.currentPosition)).getText().toString());
        // The long press is handled, and for these files it shows the no-data toast.
        assertTrue(row.performLongClick());
        assertEquals("No data to display.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sortOrderRowRescansInThatOrderAndClosesTheDrawer() {
        // Kept so the test can prove that sorting produced a new list object.
        List<Bootable> before = library.bootables;
        DrawerLayout drawerLayout = library.findViewById(R.id.drawer_layout);
        View drawer = library.findViewById(R.id.navigation_drawer);
        drawerLayout.openDrawer(drawer);

        ((ListView) library.findViewById(R.id.navigation_drawer_list)).performItemClick(null, 1, 1);
        // Row 1 of the sort list sets sortMethod to 1 and starts a rescan, which finishes here.
        runTasks();

        assertEquals(1, library.sortMethod);
        assertNotSame(before, library.bootables);
        // Choosing a sort order also closes the drawer.
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
    }

    @Test
    public void homeButtonTogglesTheDrawer() {
        View drawer = library.findViewById(R.id.navigation_drawer);
        assertFalse(DrawerLayout.isDrawerOpen(drawer));

        // The first home press opens the drawer and drives the toggle icon fully to its open
        // state, a progress of 1.
        library.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(DrawerLayout.isDrawerOpen(drawer));
        assertEquals(1f, library.navigationDrawerFragment.drawerToggle.drawable.progress, 0f);

        // A second press closes the drawer again.
        library.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(DrawerLayout.isDrawerOpen(drawer));
    }

    @Test
    public void menuOpensSettingsAndShowsAbout() {
        tapMenuRow(0);
        ShadowActivity.IntentForResult settings = shadowOf(library).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Settings is started for a result with this request code.
        assertEquals(57005, settings.requestCode);

        // A build at half past noon shows the hour as 12, not 0.
        BuildInfo.buildDate.setTime(new java.util.GregorianCalendar(2026, 0, 2, 12, 30).getTimeInMillis());
        // The about dialog is built only when row 2 is tapped, so it reads the build time set
        // above.
        tapMenuRow(2);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(about).getMessage().toString();
        // The message is passed as the assertion text, so a failure shows the whole about message.
        assertTrue(message, message.endsWith("Version: 0.60-8-ge4665bb Date: 2026/01/02 12:30 PM"));
    }
}
