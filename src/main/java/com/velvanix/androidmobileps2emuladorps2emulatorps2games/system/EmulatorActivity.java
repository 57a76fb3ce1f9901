/*
 * Sets up the emulator screen: registers a SurfaceCallback on the game surface and wires the
 * in-game drawer fragment to its layout, its container view and a DrawerHost pointing back at this
 * activity. startIfReady resumes the native machine only after surfaceReady has been set, so
 * resuming waits for the surface. Back never leaves the screen here; it only toggles the drawer.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import app.touch.SurfaceCallback;
import compat.ActivityBase;
import host.DrawerHost;

/**
 * Runs the booted game on a surface under the on-screen pad; Back opens and closes the in-game
 * drawer.
 */
public class EmulatorActivity extends ActivityBase {
    public EmulatorDrawerFragment drawerFragment;
    /**
     * Never set in this class; it stays false until set from outside, and until then startIfReady
     * does nothing.
     */
    public boolean surfaceReady;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emulator);

        SurfaceView surfaceView = findViewById(R.id.emulator_view);
        surfaceView.getHolder().addCallback(new SurfaceCallback(this));

        // The fragment's fields are filled only after setContentView has inflated it, so they are
        // usable only once onCreate has run.
        drawerFragment = (EmulatorDrawerFragment) getFragmentManager().findFragmentById(R.id.emulator_drawer);
        drawerFragment.drawerLayout = findViewById(R.id.emulator_drawer_layout);
        drawerFragment.containerView = findViewById(R.id.emulator_drawer);
        drawerFragment.drawerHost = new DrawerHost(this);
    }

    /**
     * The game starts once the surface it draws on is ready.
     */
    public final void startIfReady() {
        if (surfaceReady) {
            NativeInterop.resumeVirtualMachine();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back toggles the drawer in both directions and never finishes the activity.
        if (DrawerLayout.isDrawerOpen(drawerFragment.containerView)) {
            drawerFragment.drawerLayout.closeDrawer(drawerFragment.containerView);
        } else {
            drawerFragment.drawerLayout.openDrawer(drawerFragment.containerView);
        }
    }
}
