package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

/**
 * Class for bootables.
 */
public abstract class Bootable
{
}
