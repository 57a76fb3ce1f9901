package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import app.touch.DrawerItemClickListener;
import app.touch.DrawerRunnable;
import app.touch.DrawerToggleCompat;
import app.touch.NavigationCallbacks;

/**
 * The library's drawer: a navigation list of sort orders and a menu list of settings, games folder
 * and about.
 */
public class NavigationDrawerFragment extends Fragment {
    /**
     * Static fields are shared by every instance and hold whatever the latest setUp stored.
     */
    public static DrawerLayout drawerLayout;
    public static View fragmentContainerView;
    public NavigationCallbacks callbacks;
    public ListView drawerList;
    public int currentPosition;
    public DrawerToggleCompat drawerToggle;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement NavigationCallbacks, or attaching throws
        // ClassCastException.
        callbacks = (NavigationCallbacks) activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment keeps no reference to the activity.
        callbacks = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);

        // Row order is the native sort order: 0 most recent first, 1 by name.
        drawerList = view.findViewById(R.id.navigation_drawer_list);
        // The activated row layout lets the chosen sort order stay highlighted.
        drawerList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1, android.R.id.text1,
                new String[] {getString(R.string.main_menu_sort_recent), getString(R.string.main_menu_sort_name)}));
        // One listener class serves both lists: 0 here for the navigation list, 1 below for the
        // menu.
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this, 0));

        // Row order matters: the click listener maps 0, 1 and 2 to settings, folder picker and about.
        ListView menuList = view.findViewById(R.id.navigation_drawer_menu);
        menuList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1,
                new String[] {getString(R.string.main_menu_settings), getString(R.string.main_menu_add_folder), getString(R.string.main_menu_about)}));
        menuList.setOnItemClickListener(new DrawerItemClickListener(this, 1));
        return view;
    }

    /**
     * Ties the drawer to the activity's layout and action bar; the toggle's icon is synced and the
     * chosen row highlighted once the views are laid out.
     */
    public final void setUp(int fragmentId, DrawerLayout layout) {
        // fragmentId names this fragment's own view in the activity's layout.
        fragmentContainerView = getActivity().findViewById(fragmentId);
        drawerLayout = layout;

        ActionBar actionBar = getActivity().getActionBar();
        // Home-as-up shows the indicator whose taps MainActivity routes to the drawer toggle.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        drawerToggle = new DrawerToggleCompat(this, getActivity(), drawerLayout);
        drawerLayout.post(new DrawerRunnable(this, 1));
        // drawerList is set in onCreateView, so setUp must be called after the view is created.
        drawerList.post(new DrawerRunnable(this, 0));
    }
}
