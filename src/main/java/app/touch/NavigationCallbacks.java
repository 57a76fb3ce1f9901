package app.touch;

/**
 * Told which row of the navigation drawer's list was chosen.
 */
public interface NavigationCallbacks {
    /**
     * Position is the zero-based row index; MainActivity stores it as the sort order.
     */
    void onNavigationItemSelected(int position);
}
