/*
 * Shows a screen of four image buttons that stay disabled until an ad loads, with the ad network
 * chosen by intent extras. onCreate reads the ad unit ids and two yes/no flags. It then takes one
 * of two paths: it either puts an AdMob banner into the screen layout and starts an AdMob
 * interstitial load, or it creates an AppLovin MAX interstitial and banner that both report back
 * to this activity's listener methods. On the MAX path, onAdLoaded unlocks the buttons and clears
 * retryCount, while onAdLoadFailed raises retryCount and schedules a delayed interstitialAd
 * reload.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui;

import interstitial.InterstitialLoader;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import compat.ActivityBase;

import app.touch.ButtonClickListener;
import app.touch.InterstitialCallback;
import app.touch.SdkInitListener;

import config.AdConfig;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ads.AdRequest;
import ads.AdSize;

public class GamesActivity extends ActivityBase implements MaxAdViewAdListener, MaxAdListener {
    // banner & interstitial
    public final AdRequest adRequest = new AdRequest(new AdConfig(13));
    public InterstitialLoader adLoader;
    /**
     * Both start empty but are overwritten whenever extras exist, and become null if the key is
     * missing. This screen reads them from the keys banner1 and interstitial1.
     */
    public String bannerAdUnitId = "", interstitialAdUnitId = "";
    public String applovinBannerId = "", applovinInterstitialId = "";
    /**
     * Created only in the AppLovin branch of onCreate, and reloaded by the delayed retry in
     * onAdLoadFailed.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * Used as the child index in addView, so its value 0 inserts each banner as the first child of
     * its parent.
     */
    public static final int defaultCode = 0;
    public static int clinitMarker;
    /**
     * Compared with "yes" in onCreate. AdMob is tested first, so if both flags are "yes" only
     * AdMob ads are set up.
     */
    public String showAdmob = "no";
    public String showApplovin = "no";

    // Retry attempt
    public int retryCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.games_activity);
        // The cast requires games_layout to be a LinearLayout. Only the AdMob banner is added to
        // it.
        ViewGroup layout = (LinearLayout) findViewById(R.id.games_layout);
        // With no extras at all, the field defaults stay: empty ids and both flags "no", so
        // neither ad branch runs.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bannerAdUnitId = extras.getString("banner1");
            interstitialAdUnitId = extras.getString("interstitial1");
            // Bundle.getString returns null for an absent key, and Objects.equals below treats
            // null as not equal to "yes" without throwing.
            showAdmob = extras.getString("showAdmob");
            showApplovin = extras.getString("showApplovin");
            applovinInterstitialId = extras.getString("applovinInterstitial");
            applovinBannerId = extras.getString("applovinBanner");
        }

        if (Objects.equals(showAdmob, "yes")) {
            // The same number, 3, is passed to SdkInitListener, InterstitialCallback and
            // ButtonClickListener in this class.
            MobileAds.initialize(this, new SdkInitListener(3));

            AdView bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId(bannerAdUnitId);
            bannerAdView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Index 0 places the banner above the LinearLayout's existing children.
            layout.addView(bannerAdView, defaultCode);
            bannerAdView.loadAd(adRequest);

            // Whatever follows this AdMob load is handled by InterstitialCallback. The
            // MaxAdListener methods in this class never hear about it.
            InterstitialLoader.loadInterstitial(
                    this,
                    interstitialAdUnitId,
                    adRequest,
                    new InterstitialCallback(this, 3));

        } else if (Objects.equals(showApplovin, "yes")) {
            //APPLOVIN MAX ads
            interstitialAd = new MaxInterstitialAd(applovinInterstitialId, this);
            // Routes this interstitial's load, display and hide events to the MaxAdListener
            // methods below.
            interstitialAd.setListener(this);

            // Load the first ad
            interstitialAd.loadAd();

            // Create the MaxAdView and set the listener
            MaxAdView maxAdView = new MaxAdView(applovinBannerId, this);
            // The banner uses the same listener, so a banner load also reaches onAdLoaded and
            // unlocks the buttons.
            maxAdView.setListener(this);
            maxAdView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // The MAX banner goes into the window's content root at index 0, not into games_layout
            // like the AdMob banner.
            ViewGroup rootView = findViewById(android.R.id.content);
            rootView.addView(maxAdView, defaultCode);
            // Load the ad
            maxAdView.loadAd();
        }

        // All four buttons start disabled. Within this class only onAdLoaded enables them, and
        // that callback fires only on the AppLovin path.
        ImageView g1 = (ImageView) findViewById(R.id.button1);
        g1.setEnabled(false);
        ImageView g2 = (ImageView) findViewById(R.id.button2);
        g2.setEnabled(false);
        ImageView g3 = (ImageView) findViewById(R.id.button3);
        g3.setEnabled(false);
        ImageView g4 = (ImageView) findViewById(R.id.button4);
        g4.setEnabled(false);
        // One listener instance is shared by all four buttons.
        ButtonClickListener buttonListener = new ButtonClickListener(this, 3);
        g1.setOnClickListener(buttonListener);
        g2.setOnClickListener(buttonListener);
        g3.setOnClickListener(buttonListener);
        g4.setOnClickListener(buttonListener);
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        // An ad is ready; hide the spinner and unlock the buttons
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading_spinner);
        // INVISIBLE hides the spinner but keeps its space in the layout, unlike GONE.
        progressBar.setVisibility(View.INVISIBLE);

        // Reset retry attempt
        retryCount = 0;
        // Runs again on each banner or interstitial load, and enabling already-enabled buttons
        // changes nothing.
        ImageView g1 = (ImageView) findViewById(R.id.button1);
        g1.setEnabled(true);
        ImageView g2 = (ImageView) findViewById(R.id.button2);
        g2.setEnabled(true);
        ImageView g3 = (ImageView) findViewById(R.id.button3);
        g3.setEnabled(true);
        ImageView g4 = (ImageView) findViewById(R.id.button4);
        g4.setEnabled(true);
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retry with exponentially growing delays, capped at 64 seconds
        retryCount++;
        // Delay = 2^min(6, retryCount) seconds. For example, retryCount 1 gives 2 s (2000 ms), 3
        // gives 8 s, and 6 or more stays at 64 s (64000 ms).
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        // The no-argument Handler posts to the Looper of the thread running this callback.
        new Handler().postDelayed(() -> interstitialAd.loadAd(), delayMillis);
    }

    /**
     * These callbacks do nothing here, so unlike StartActivity this screen does not reload the
     * interstitial after it is shown or fails to show.
     */
    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) { }

    @Override
    public final void onAdDisplayed(final MaxAd ad) { }

    @Override
    public final void onAdHidden(final MaxAd ad) { }

    @Override
    public final void onAdClicked(final MaxAd ad) { }

    @Override
    public final void onAdExpanded(final MaxAd ad) { }

    @Override
    public final void onAdCollapsed(final MaxAd ad) {}

    @Override
    public final void onDestroy() {
        // Only delegates to the base class; no ad view or posted retry is released here.
        super.onDestroy();
    }
}
