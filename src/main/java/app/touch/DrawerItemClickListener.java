/*
 * Handles item clicks for drawer lists, with kind choosing the behaviour. Kind 0 checks and
 * highlights the picked row in a NavigationDrawerFragment, closes the drawer and passes the
 * position to MainActivity. Kind 1 uses the same fragment but acts on fixed positions: it opens
 * settings, opens a storage folder picker and then an interstitial, or shows an about dialog. Any
 * other kind treats the fragment as an EmulatorDrawerFragment and saves state, loads state, opens
 * settings or finishes the emulator activity. Kinds 0 and 1 both read the drawer layout and its
 * container from static fields of NavigationDrawerFragment.
 */
package app.touch;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import build.BuildInfo;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.EmulatorActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.EmulatorDrawerFragment;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.MainActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.NativeInterop;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.NavigationDrawerFragment;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.SettingsActivity;

import host.DrawerHost;
import interstitial.InterstitialLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Cast to NavigationDrawerFragment for kinds 0 and 1 and to EmulatorDrawerFragment for every
     * other kind, so a mismatched pair throws ClassCastException on click.
     */
    public final Fragment fragment;
    /**
     * Only 0 and 1 have their own branches; any other value, negative ones included, takes the
     * emulator branch.
     */
    public final int kind;

    public DrawerItemClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) this.fragment;
                // Stored so the highlight can be painted again later, as DrawerRunnable does from
                // currentPosition.
                navigationDrawerFragment.currentPosition = position;
                if (navigationDrawerFragment.drawerList != null) {
                    // The list records the checked state itself, while the loop below recolors
                    // only the views that are currently attached.
                    navigationDrawerFragment.drawerList.setItemChecked(position, true);
                    // Only attached child rows are repainted. The chosen one gets colorPrimaryDark
                    // and the rest are cleared to transparent. The child at index child shows
                    // adapter position child + the first visible position.
                    for (int child = 0; child < navigationDrawerFragment.drawerList.getChildCount(); child++) {
                        if (position == child + navigationDrawerFragment.drawerList.getFirstVisiblePosition()) {
                            navigationDrawerFragment.drawerList.getChildAt(child).setBackgroundColor(ThemeUtils.resolveColor(navigationDrawerFragment.getActivity(), R.attr.colorPrimaryDark));
                        } else {
                            navigationDrawerFragment.drawerList.getChildAt(child).setBackgroundColor(0);
                        }
                    }
                }
                // The layout is static and shared across fragment instances, and the drawer is
                // closed only when it has been set.
                DrawerLayout drawerLayout = NavigationDrawerFragment.drawerLayout;
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(NavigationDrawerFragment.fragmentContainerView);
                }
                NavigationCallbacks callbacks = navigationDrawerFragment.callbacks;
                // The callback is cast to MainActivity, so any other NavigationCallbacks
                // implementation would throw here.
                if (callbacks != null) {
                    ((MainActivity) callbacks).onNavigationItemSelected(position);
                    return;
                }
                return;
            case 1:
                NavigationDrawerFragment navigationDrawerFragment2 = (NavigationDrawerFragment) this.fragment;
                if (navigationDrawerFragment2.drawerList != null) {
                    navigationDrawerFragment2.drawerList.setItemChecked(position, true);
                }
                DrawerLayout drawerLayout2 = NavigationDrawerFragment.drawerLayout;
                if (drawerLayout2 != null) {
                    drawerLayout2.closeDrawer(NavigationDrawerFragment.fragmentContainerView);
                }
                NavigationCallbacks callbacks2 = navigationDrawerFragment2.callbacks;
                if (callbacks2 != null) {
                    MainActivity mainActivity = (MainActivity) callbacks2;
                    // Positions map as follows: 0 opens settings, 1 opens the folder picker and
                    // then tries an ad, 2 shows the about dialog, and any higher position only
                    // tries an ad.
                    if (position != 0) {
                        if (position != 1) {
                            if (position == 2) {
                                Date buildDate = BuildInfo.buildDate;
                                // Formatted in the device locale. For example, a build at 00:30
                                // formats as "0:30 AM" and is then shown as "12:30 AM".
                                String date = new SimpleDateFormat("yyyy/MM/dd K:mm a", Locale.getDefault()).format(buildDate);
                                // The K pattern writes the hour after noon or midnight as 0; show it as 12.
                                new AlertDialog.Builder(mainActivity).setTitle("About PS2 Emulator").setMessage(String.format("This PS2 Emulator is based on an open source project.\n\nVersion: %s Date: %s", "0.60-8-ge4665bb", date.replace(" 0:", " 12:"))).setPositiveButton(android.R.string.ok, null).create().show();
                                return;
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // OPEN_DOCUMENT_TREE needs API 21. The flags request read, prefix and
                            // persistable grants, so the chosen tree can be persisted
                            // and later listed by getPersistedUriPermissions in GameScanTask.
                            // LOCAL_ONLY limits the picker to on-device storage.
                            mainActivity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION).putExtra(Intent.EXTRA_LOCAL_ONLY, true), 48879);
                        }
                        // A ready MaxInterstitialAd is shown when useMaxAds is "yes". Otherwise
                        // the InterstitialLoader is shown if it is present and useInterstitialAds
                        // is "yes", and if neither holds nothing is shown. Below Lollipop,
                        // position 1 reaches this point without opening the picker.
                        MaxInterstitialAd maxInterstitialAd = mainActivity.maxInterstitialAd;
                        if (maxInterstitialAd == null || !maxInterstitialAd.isReady() || !mainActivity.useMaxAds.equals("yes")) {
                            InterstitialLoader interstitialLoader = mainActivity.adLoader;
                            if (interstitialLoader != null && mainActivity.useInterstitialAds.equals("yes")) {
                                interstitialLoader.show(mainActivity);
                                return;
                            }
                            return;
                        }
                        mainActivity.maxInterstitialAd.showAd();
                        return;
                    }
                    // Reached only for position 0.
                    mainActivity.startActivityForResult(new Intent(mainActivity, SettingsActivity.class), 57005);
                    return;
                }
                return;
            default:
                // The host's target is cast to EmulatorActivity in each branch. Nothing happens
                // when no host is attached or when the position is above 3.
                DrawerHost drawerHost = ((EmulatorDrawerFragment) this.fragment).drawerHost;
                if (drawerHost != null) {
                    Object target = drawerHost.target;
                    if (position == 0) {
                        // The message starts as the failure text and switches to success only if
                        // saveState on slot 0 returns without throwing. Any exception from the
                        // native call is caught and shown as a failed save.
                        int message = R.string.emulator_save_state_fail;
                        try {
                            NativeInterop.saveState(0);
                            message = R.string.emulator_save_state_ok;
                        } catch (Exception unused) {
                        }
                        EmulatorActivity emulatorActivity = (EmulatorActivity) target;
                        Toast.makeText(emulatorActivity.getApplicationContext(), emulatorActivity.getString(message), Toast.LENGTH_SHORT).show();
                        EmulatorDrawerFragment drawerFragment = emulatorActivity.drawerFragment;
                        // The drawer is closed through the activity's own drawerFragment field,
                        // not through the fragment this listener holds.
                        drawerFragment.drawerLayout.closeDrawer(drawerFragment.containerView);
                    } else if (position == 1) {
                        // Uses the same pattern as saving: slot 0, and the failure text unless
                        // loadState returns normally.
                        int message = R.string.emulator_load_state_fail;
                        try {
                            NativeInterop.loadState(0);
                            message = R.string.emulator_load_state_ok;
                        } catch (Exception unused) {
                        }
                        EmulatorActivity emulatorActivity = (EmulatorActivity) target;
                        Toast.makeText(emulatorActivity.getApplicationContext(), emulatorActivity.getString(message), Toast.LENGTH_SHORT).show();
                        EmulatorDrawerFragment drawerFragment = emulatorActivity.drawerFragment;
                        drawerFragment.drawerLayout.closeDrawer(drawerFragment.containerView);
                    } else if (position == 2) {
                        EmulatorActivity emulatorActivity = (EmulatorActivity) target;
                        // Unlike saving and loading, opening settings leaves the drawer open.
                        emulatorActivity.startActivityForResult(new Intent(emulatorActivity.getApplicationContext(), SettingsActivity.class), 48879);
                    } else if (position == 3) {
                        ((EmulatorActivity) target).finish();
                    }
                }
                return;
        }
    }
}
