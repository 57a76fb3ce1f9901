/*
 * Connects the emulator's drawing surface to the native side. Each surface change hands the
 * Surface to NativeInterop, marks the EmulatorActivity as ready and asks it to start; creation and
 * destruction are only logged.
 */
package app.touch;

import android.util.Log;
import android.view.SurfaceHolder;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.EmulatorActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.NativeInterop;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final EmulatorActivity activity;

    public SurfaceCallback(EmulatorActivity emulatorActivity) {
        this.activity = emulatorActivity;
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.w("PS2 Emulator", "surfaceCreated");
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        // Runs on every size or format change, not only the first, so the native handler is set up
        // again and startIfReady is called again each time.
        NativeInterop.setupGsHandler(surfaceHolder.getSurface());
        EmulatorActivity emulatorActivity = this.activity;
        // The flag is raised before startIfReady is called.
        emulatorActivity.surfaceReady = true;
        emulatorActivity.startIfReady();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        Log.w("PS2 Emulator", "surfaceDestroyed");
    }
}
