/*
 * Static bridge to the native Play library, loaded on class initialization, for axis and button
 * states and virtual pad lookups.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

public abstract class InputManager
{
	static
	{
		System.loadLibrary("Play");
	}

	public static native void setAxisState(int axis, float value);
	public static native void setButtonState(int button, boolean value);
	public static native String getVirtualPadItems(float xPos, float yPos);

}
