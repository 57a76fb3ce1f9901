// Stand-in for the support library's pop-back-stack operation: id -1 pops the top entry, with the
// given flags.
package androidx.fragment.app;

public class k0_2 {
    public final l0_2 manager;
    public final int id;
    public final int flags;

    public k0_2(l0_2 manager, int id, int flags) {
        this.manager = manager;
        this.id = id;
        this.flags = flags;
    }

    public void run() {
        if (id < 0) {
            manager.manager.popBackStack();
        } else {
            manager.manager.popBackStack(id, flags);
        }
    }
}
