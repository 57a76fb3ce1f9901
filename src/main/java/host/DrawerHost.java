package host;

/**
 * What the in-game drawer acts on: the emulator activity that holds it.
 */
public final class DrawerHost {
    public final Object target;

    public DrawerHost(Object target) {
        // EmulatorActivity passes itself as the target.
        this.target = target;
    }
}
