package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import android.view.Surface;

/**
 * Native emulator calls: booting a game, save states and the render surface. The static block loads
 * libPlay before any native call can bind.
 */
public abstract class NativeInterop
{
	static
	{
		// A missing libPlay makes the first use of this class fail with UnsatisfiedLinkError.
		System.loadLibrary("Play");
	}

	public static native void loadElf(String path);
	public static native void bootDiskImage(String path);
	/**
	 * Slot numbers pass to the native side unchanged.
	 */
	public static native void saveState(int slot);
	public static native void loadState(int slot);
	public static native void setupGsHandler(Surface surface);
	public static native void resumeVirtualMachine();
}
