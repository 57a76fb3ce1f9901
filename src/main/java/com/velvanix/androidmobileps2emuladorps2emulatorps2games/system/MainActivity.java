package com.velvanix.androidmobileps2emuladorps2emulatorps2games.system;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.ListView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import app.touch.BootableAdapter;
import app.touch.GameScanTask;
import app.touch.InterstitialCallback;
import app.touch.NavigationCallbacks;
import app.touch.PerformClickListener;
import app.touch.SdkInitListener;
import compat.ActivityBase;
import config.AdConfig;
import documents.DocumentTree;
import interstitial.InterstitialLoader;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ads.AdRequest;

/**
 * The game library: the games found in the granted folders, sorted by the drawer's choice, with the
 * drawer's menu of settings, folder picker and about. Interstitials come from AdMob when "showAdmob"
 * is "yes", else from AppLovin when "showApplovin" is "yes".
 */
public class MainActivity extends ActivityBase implements NavigationCallbacks, MaxAdListener {
    public static int clinitMarker;
    public String interstitialAdUnitId, applovinInterstitialId;
    /**
     * Both flags stay "no" when no extras arrive, so no ads load.
     */
    public String useInterstitialAds = "no", useMaxAds = "no";
    public InterstitialLoader adLoader;
    public MaxInterstitialAd maxInterstitialAd;
    public int retryCount;
    public int sortMethod;
    public List<Bootable> bootables;
    public NavigationDrawerFragment navigationDrawerFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The splash screen sends the AdMob id as "interstitial1", StartActivity as "interstitial".
            interstitialAdUnitId = extras.getString("interstitial", extras.getString("interstitial1"));
            // A missing extra gives null, which the Objects.equals checks below treat as not
            // "yes".
            useInterstitialAds = extras.getString("showAdmob");
            useMaxAds = extras.getString("showApplovin");
            applovinInterstitialId = extras.getString("applovinInterstitial");
        }
        // AdMob takes precedence; AppLovin is used only when AdMob is off.
        if (Objects.equals(useInterstitialAds, "yes")) {
            MobileAds.initialize(this, new SdkInitListener(0));
            InterstitialLoader.loadInterstitial(this, interstitialAdUnitId, new AdRequest(new AdConfig(13)), new InterstitialCallback(this, 0));
        } else if (Objects.equals(useMaxAds, "yes")) {
            // This activity listens for its own interstitial's load and display events.
            maxInterstitialAd = new MaxInterstitialAd(applovinInterstitialId, this);
            maxInterstitialAd.setListener(this);
            maxInterstitialAd.loadAd();
        }

        navigationDrawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUp(R.id.navigation_drawer, findViewById(R.id.drawer_layout));

        // A scan runs here, again after a sort change and again after a folder is granted.
        new GameScanTask(this, false).execute();
    }

    /**
     * Registers every file under the tree, in its sub-folders too; the native side keeps the games.
     */
    public static void scanDocumentTree(DocumentTree tree) {
        // A null listing means an unreadable folder; it is skipped without failing the scan.
        DocumentTree[] files = tree.listFiles();
        if (files == null) {
            return;
        }
        for (DocumentTree file : files) {
            if (file.isDirectory()) {
                scanDocumentTree(file);
            } else {
                // Every file is offered, whatever its extension.
                BootablesInterop.tryRegisterBootable(file.getPath());
            }
        }
    }

    public final void showBootables(List<Bootable> list) {
        ListView gameList = findViewById(R.id.game_list);
        gameList.setAdapter(new BootableAdapter(this, list, null));
        gameList.setOnItemClickListener(new PerformClickListener());
    }

    /**
     * The navigation rows are the sort orders, passed on to the native list as is.
     */
    @Override
    public final void onNavigationItemSelected(int position) {
        // Set before the rescan starts.
        sortMethod = position;
        new GameScanTask(this, false).execute();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked games folder stays readable after a restart, so later scans list it too.
        if (requestCode == 48879 && resultCode == RESULT_OK && data != null) {
            // Only read access to the picked tree is persisted.
            getContentResolver().takePersistableUriPermission(data.getData(), Intent.FLAG_GRANT_READ_URI_PERMISSION);
            new GameScanTask(this, false).execute();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // syncState after toggle keeps the action bar icon matching the drawer.
            navigationDrawerFragment.drawerToggle.toggle();
            navigationDrawerFragment.drawerToggle.syncState();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        // A successful load resets the retry backoff.
        retryCount = 0;
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retries after 2^min(6, n) seconds, as the other screens do.
        retryCount++;
        // With n = 1, 2, 3, … the delays are 2, 4, 8, 16, 32 and 64 seconds, then 64 seconds for
        // every later failure.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
        // A Handler built without a looper uses the calling thread's looper, the UI thread here.
        new Handler().postDelayed(() -> maxInterstitialAd.loadAd(), delayMillis);
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) { }

    @Override
    public final void onAdHidden(final MaxAd ad) {
        // Pre-load the next ad
        maxInterstitialAd.loadAd();
    }

    @Override
    public final void onAdClicked(final MaxAd ad) { }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // A failed showing loads a fresh ad at once, with no backoff.
        maxInterstitialAd.loadAd();
    }
}
