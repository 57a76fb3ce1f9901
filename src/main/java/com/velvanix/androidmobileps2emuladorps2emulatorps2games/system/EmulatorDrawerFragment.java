/*
 * Fragment holding the emulator's side drawer list. onCreateView inflates the layout and keeps its
 * ListView, then onActivityCreated fills the list with four localized entries and attaches a
 * DrawerItemClickListener built with this fragment and the value 2.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import app.touch.DrawerItemClickListener;

import host.DrawerHost;

public class EmulatorDrawerFragment extends Fragment
{
	public DrawerLayout drawerLayout;
	public View containerView;
	public ListView drawerList;
	public DrawerHost drawerHost;

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
		// drawerList is set in onCreateView, which the framework runs before onActivityCreated, so
		// it is already assigned here.
		drawerList.setAdapter(
			new ArrayAdapter<String>(
				getActivity(),
				android.R.layout.simple_list_item_activated_1,
				android.R.id.text1,
				new String[] {
					getString(R.string.emulator_drawer_savestate),
					getString(R.string.emulator_drawer_loadstate),
					getString(R.string.main_menu_settings),
					getString(R.string.emulator_drawer_exit)
				}
			)
		);
		
		// Clicks report adapter positions, so the listener sees 0 for save state through 3 for
		// exit.
		drawerList.setOnItemClickListener(new DrawerItemClickListener(this, 2));

	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		LinearLayout view = (LinearLayout)inflater.inflate(R.layout.fragment_emulator_drawer, container, false);

		drawerList = (ListView)view.findViewById(R.id.fragment_emulator_drawer_list);

		return view;
	}
}
