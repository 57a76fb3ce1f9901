/*
 * Static bridge to native code in the Play library, loaded once when the class is first
 * initialized; if loading fails, an UnsatisfiedLinkError is thrown and none of these methods can
 * be used.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

public abstract class BootablesInterop
{
	static
	{
		System.loadLibrary("Play");
	}

	public static native void scanBootables(String[] paths);

	public static native void fullScanBootables(String[] paths);

	public static native boolean tryRegisterBootable(String path);

	public static native boolean IsBootableExecutablePath(String path);

	public static native Bootable[] getBootables(int sortBy);

	public static native void PurgeInexistingFiles();

	public static native void fetchGameTitles();
}
