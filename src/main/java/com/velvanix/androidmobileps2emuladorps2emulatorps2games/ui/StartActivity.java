/*
 * Shows a screen with a single start button that stays disabled until an ad loads, with ads chosen
 * by intent extras. onCreate fills the id and flag fields, then either adds an AdMob banner to
 * ready_layout and loads an AdMob interstitial, or creates a MAX interstitial and banner reporting
 * to this activity. On the MAX path, onAdLoaded enables the button and resets retryCount, and
 * onAdLoadFailed retries with exponential delay. Unlike the four-button screens, this one reloads
 * the interstitial after it is hidden or fails to display, so a new ad is requested after each
 * show attempt.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui;

import interstitial.InterstitialLoader;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class StartActivity extends ActivityBase implements MaxAdViewAdListener, MaxAdListener {
    // banner & interstitial
    public final AdRequest adRequest = new AdRequest(new AdConfig(13));
    public InterstitialLoader adLoader;
    /**
     * Overwritten from extras when a Bundle is present; a missing key leaves null.
     */
    public String bannerAdUnitId = "", interstitialAdUnitId = "";
    public String applovinBannerId = "", applovinInterstitialId = "";
    public MaxInterstitialAd interstitialAd;
    /**
     * Used as the addView index, so 0 makes each banner the first child.
     */
    public static final int defaultCode = 0;
    public static int clinitMarker;

    /**
     * AdMob is tested first, so with both flags "yes" the AppLovin branch is skipped.
     */
    public String showAdmob = "no";
    public String showApplovin = "no";

    // Retry attempt
    public int retryCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate. Unlike the games screen, the AdMob
        // keys here are "banner" and "interstitial".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bannerAdUnitId = extras.getString("banner");
            interstitialAdUnitId = extras.getString("interstitial");
            showAdmob = extras.getString("showAdmob");
            showApplovin = extras.getString("showApplovin");
            applovinInterstitialId = extras.getString("applovinInterstitial");
            applovinBannerId = extras.getString("applovinBanner");
            // Logs the two AdMob ids at warning level, printing null when their keys are absent.
            Log.w("PS2 Emulator", "TUTORIALS, banner : " + bannerAdUnitId);
            Log.w("PS2 Emulator", "TUTORIALS, interstitial : " + interstitialAdUnitId);
        }
        // The fields are already populated from extras when the base class onCreate runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity);
        // The cast requires ready_layout to be a LinearLayout. Only the AdMob banner goes into it.
        ViewGroup layout = (LinearLayout) findViewById(R.id.ready_layout);

        // Objects.equals is null-safe, so a null flag from a missing key simply fails the test.
        if (Objects.equals(showAdmob, "yes")) {
            // This class passes 5 to SdkInitListener, InterstitialCallback and
            // ButtonClickListener.
            MobileAds.initialize(this, new SdkInitListener(5));

            AdView bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId(bannerAdUnitId);
            bannerAdView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Index 0 puts the AdMob banner above the layout's other children.
            layout.addView(bannerAdView, defaultCode);
            bannerAdView.loadAd(adRequest);

            // This AdMob load reports to InterstitialCallback, not to the MAX callbacks below.
            InterstitialLoader.loadInterstitial(
                    this,
                    interstitialAdUnitId,
                    adRequest,
                    new InterstitialCallback(this, 5));
        } else if (Objects.equals(showApplovin, "yes")) {
            //APPLOVIN MAX ads
            interstitialAd = new MaxInterstitialAd(applovinInterstitialId, this);
            // Routes interstitial load, display and hide events to this activity's MaxAdListener
            // methods.
            interstitialAd.setListener(this);

            // Load the first ad
            interstitialAd.loadAd();

            // Create the MaxAdView and set the listener
            MaxAdView maxAdView = new MaxAdView(applovinBannerId, this);
            // The banner shares this listener, so its load also triggers onAdLoaded.
            maxAdView.setListener(this);
            maxAdView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ViewGroup rootView = findViewById(android.R.id.content);
            // The MAX banner is inserted first into the window's content root rather than
            // ready_layout.
            rootView.addView(maxAdView, defaultCode);
            TextView radioButtonText = (TextView) findViewById(R.id.games_type_id);
            // Load the ad
            maxAdView.loadAd();
        }

        Button start = (Button) findViewById(R.id.start_emulator);
        // Disabled at start; in this class only onAdLoaded enables it, and only a MAX ad load
        // calls that.
        start.setEnabled(false);
        start.setOnClickListener(new ButtonClickListener(this, 5));
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        // An ad is ready; hide the spinner and unlock the button
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading_spinner);
        // INVISIBLE hides the spinner but keeps its layout space.
        progressBar.setVisibility(View.INVISIBLE);

        // Reset retry attempt
        retryCount = 0;
        Button start = (Button) findViewById(R.id.start_emulator);
        // Repeated calls from the banner or later interstitial loads leave the button enabled.
        start.setEnabled(true);
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retry with exponentially growing delays, capped at 64 seconds
        retryCount++;
        // retryCount 1 gives 2 s (2000 ms), 4 gives 16 s, and counts of 6 and above are clamped to
        // 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        // The no-argument Handler posts the reload to the Looper of the thread running this
        // callback.
        new Handler().postDelayed(() -> interstitialAd.loadAd(), delayMillis);
    }

    @Override
    public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        // Load the next ad
        interstitialAd.loadAd();
    }

    @Override
    public final void onAdDisplayed(final MaxAd ad) { }

    @Override
    public final void onAdHidden(final MaxAd ad) {
        // Pre-load the next ad
        interstitialAd.loadAd();
    }

    @Override
    public final void onAdClicked(final MaxAd ad) { }

    @Override
    public final void onAdExpanded(final MaxAd ad) { }

    @Override
    public final void onAdCollapsed(final MaxAd ad) {}

    @Override
    public final void onDestroy() {
        // Only delegates to the base class; nothing ad-related is released.
        super.onDestroy();
    }
}
