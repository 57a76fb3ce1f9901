// Stand-in for the support library's drawer listener type; the app's toggle syncs itself.
package drawer;

public interface DrawerStateListener {
}
