/*
 * Static JNI bridge to the native "Play" library, loaded at class initialization, for registering,
 * reading and saving boolean preferences.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

public abstract class SettingsManager
{
    static
	{
        System.loadLibrary("Play");
    }

    public static native void registerPreferenceBoolean(String prefName, boolean defaultValue);
    public static native boolean getPreferenceBoolean(String prefName);
    public static native void save();
}
