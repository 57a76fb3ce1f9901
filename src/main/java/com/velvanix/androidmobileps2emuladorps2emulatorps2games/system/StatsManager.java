/*
 * Static JNI bridge to the native "Play" library, loaded at class initialization, exposing
 * profiling state, a profiling report, frame and draw-call counts and a reset.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

public abstract class StatsManager
{
    static
	{
        System.loadLibrary("Play");
    }

    public static native boolean isProfiling();
    public static native String getProfilingInfo();
    public static native void clearStats();
	public static native int getFrames();
	public static native int getDrawCalls();
}
