/*
 * Checks EmulatorActivity under Robolectric in three areas: drawer rows for saving and loading a
 * state, opening settings and exiting, and the pad's multi-touch routing. setUp boots a one-byte
 * disk image through NativeInterop before the activity is built. Drawer rows are tapped by index,
 * and the assertions imply the order 0 save, 1 load, 2 settings, 3 exit. MotionEvents come from
 * touch(), which gives pointer i the id i.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import app.touch.ButtonControl;
import app.touch.StickControl;
import app.touch.TouchControl;
import app.touch.VirtualPadView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmulatorActivityTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    EmulatorActivity emulator;
    ListView drawerList;

    @Before
    public void setUp() throws Exception {
        // TemporaryFolder removes the image after each test.
        File game = folder.newFile("game.iso");
        Files.write(game.toPath(), new byte[] {1});
        NativeInterop.bootDiskImage(game.getPath());
        emulator = Robolectric.buildActivity(EmulatorActivity.class).setup().get();
        drawerList = emulator.findViewById(R.id.fragment_emulator_drawer_list);
    }

    void tapDrawerRow(int row) {
        // Passes the row as both position and id with a null view, so the drawer's listener has to
        // work from position or id alone.
        drawerList.performItemClick(null, row, row);
    }

    @Test
    public void drawerSavesAndLoadsStates() {
        SurfaceView surface = emulator.findViewById(R.id.emulator_view);
        assertTrue(surface.isShown() && surface.getWidth() > 0 && surface.getHeight() > 0);
        // The fake holder has no surface of its own, so every registered callback, including the
        // SurfaceCallback added in onCreate, is called by hand with a 640x480 size.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceChanged(holder, 0, 640, 480);
        }
        // After these callbacks, the flag that startIfReady checks must be set.
        assertTrue(emulator.surfaceReady);

        emulator.onBackPressed();
        assertTrue(DrawerLayout.isDrawerOpen(emulator.drawerFragment.containerView));
        // Loading before any save fails, and the tap also closes the drawer.
        tapDrawerRow(1);
        assertEquals("Failed to load state.", ShadowToast.getTextOfLatestToast());
        assertFalse(DrawerLayout.isDrawerOpen(emulator.drawerFragment.containerView));

        // Row 0 saves, after which row 1 finds a state to load.
        tapDrawerRow(0);
        assertEquals("State saved.", ShadowToast.getTextOfLatestToast());
        tapDrawerRow(1);
        assertEquals("State loaded.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerOpensSettingsAndExits() {
        tapDrawerRow(2);
        // Settings must be started for a result, not with plain startActivity.
        ShadowActivity.IntentForResult settings = shadowOf(emulator).getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());

        tapDrawerRow(3);
        // Exit finishes the activity instead of only closing the drawer.
        assertTrue(emulator.isFinishing());
    }

    /**
     * Builds an event with pointer i at pointers[i] and id i; action may carry a pointer index in
     * its index bits.
     */
    static MotionEvent touch(int action, float[]... pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers.length];
        for (int i = 0; i < pointers.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = pointers[i][0];
            coords[i].y = pointers[i][1];
        }
        // Down and event times are 0, meta and button state 0, precision 1 on both axes, and
        // device, edge flags, source and flags all 0.
        return MotionEvent.obtain(0, 0, action, pointers.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void padRoutesEachPointerToTheControlItTouched() {
        VirtualPadView pad = emulator.findViewById(R.id.emulator_pad);
        assertTrue(pad.isShown() && pad.getWidth() > 0 && pad.getHeight() > 0);
        ButtonControl button = null;
        StickControl stick = null;
        for (TouchControl control : pad.controls) {
            // Keeps the first button and the first stick in layout order.
            button = button == null && control instanceof ButtonControl ? (ButtonControl) control : button;
            stick = stick == null && control instanceof StickControl ? (StickControl) control : stick;
        }
        float[] onButton = {button.bounds.centerX(), button.bounds.centerY()};
        float[] onStick = {stick.bounds.centerX(), stick.bounds.centerY()};
        // Five stick widths right and a quarter height up: x goes far past the edge and clamps,
        // while y stays inside. For a stick 100 wide and 100 high, x offset 500 clamps to 100,
        // giving 1, and y is -25, giving -0.25. The y check divides by width, so it holds only
        // while the stick's bounds are square.
        float[] farRightOfStick = {onStick[0] + 5 * stick.bounds.width(), onStick[1] - stick.bounds.height() / 4};

        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, onButton));
        // Index 1 in the index bits makes the second pointer, id 1, the one going down; it lands
        // on the stick, since the button is already held by id 0.
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), onButton, onStick));
        // Pointer 0 stays on the button while pointer 1 drags the stick; each move reaches only
        // the control its id holds.
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, onButton, farRightOfStick));

        assertTrue(button.pressed);
        // The stick's axes are its offset over its width, clamped to -1..1.
        assertEquals(1f, stick.offset.x / stick.bounds.width(), 0f);
        assertEquals(-0.25f, stick.offset.y / stick.bounds.width(), 0.001f);

        // Lifting pointer 1 frees the stick, which recentres, while the button held by pointer 0
        // stays pressed.
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), onButton, farRightOfStick));
        assertEquals(0f, stick.offset.x, 0f);
        assertTrue(button.pressed);

        // The last finger up frees the button.
        pad.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, onButton));
        assertFalse(button.pressed);
    }
}
