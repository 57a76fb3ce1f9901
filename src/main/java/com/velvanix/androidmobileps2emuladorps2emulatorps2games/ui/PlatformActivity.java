/*
 * Shows a four-button screen whose ads are configured from intent extras, and keeps the buttons
 * locked until an AppLovin MAX ad loads. onCreate picks AdMob when showAdmob is "yes", adding a
 * banner to platform_layout and starting an interstitial load via InterstitialLoader. Otherwise,
 * when showApplovin is "yes", it builds a MAX interstitial and banner with this activity as their
 * listener. On that path, onAdLoaded hides the spinner, enables the buttons and zeroes retryCount,
 * and onAdLoadFailed schedules another interstitialAd.loadAd after an exponentially growing delay.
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

public class PlatformActivity extends ActivityBase implements MaxAdViewAdListener, MaxAdListener {
    // banner & interstitial
    public final AdRequest adRequest = new AdRequest(new AdConfig(13));
    public InterstitialLoader adLoader;
    /**
     * The screen reads these from the extras keys banner and interstitial. They end up null when
     * the keys are absent from a present Bundle.
     */
    public String bannerAdUnitId = "", interstitialAdUnitId = "";
    public String applovinBannerId = "", applovinInterstitialId = "";
    /**
     * Assigned only in the AppLovin branch of onCreate, and used by onAdLoadFailed's delayed
     * retry.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * Passed as the addView index, so 0 makes each banner the first child of its parent.
     */
    public static final int defaultCode = 0;
    public static int clinitMarker;
    /**
     * AdMob is checked before AppLovin, so with both flags "yes" only the AdMob branch runs.
     */
    public String showAdmob = "no";
    public String showApplovin = "no";

    // Retry attempt
    public int retryCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platform_activity);
        // The cast requires platform_layout to be a LinearLayout, which receives only the AdMob
        // banner.
        ViewGroup layout = (LinearLayout) findViewById(R.id.platform_layout);
        // If the intent has no extras, ids stay empty and both flags stay "no", so no ads are set
        // up.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bannerAdUnitId = extras.getString("banner");
            interstitialAdUnitId = extras.getString("interstitial");
            // A missing key makes getString return null, which the null-safe Objects.equals checks
            // treat as not "yes".
            showAdmob = extras.getString("showAdmob");
            showApplovin = extras.getString("showApplovin");
            applovinInterstitialId = extras.getString("applovinInterstitial");
            applovinBannerId = extras.getString("applovinBanner");
        }

        if (Objects.equals(showAdmob, "yes")) {
            // This class passes 4 to SdkInitListener, InterstitialCallback and ButtonClickListener
            // alike.
            MobileAds.initialize(this, new SdkInitListener(4));

            AdView bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId(bannerAdUnitId);
            bannerAdView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Index 0 puts the AdMob banner above the rest of platform_layout.
            layout.addView(bannerAdView, defaultCode);
            bannerAdView.loadAd(adRequest);

            // The outcome of this AdMob interstitial load goes to InterstitialCallback, not to the
            // MAX callbacks here.
            InterstitialLoader.loadInterstitial(
                    this,
                    interstitialAdUnitId,
                    adRequest,
                    new InterstitialCallback(this, 4));

        } else if (Objects.equals(showApplovin, "yes")) {
            //APPLOVIN MAX ads
            interstitialAd = new MaxInterstitialAd(applovinInterstitialId, this);
            // The interstitial's load, display and hide events now arrive at this activity's
            // MaxAdListener methods.
            interstitialAd.setListener(this);

            // Load the first ad
            interstitialAd.loadAd();

            // Create the MaxAdView and set the listener
            MaxAdView maxAdView = new MaxAdView(applovinBannerId, this);
            // Sharing this listener means a banner load also calls onAdLoaded and enables the
            // buttons.
            maxAdView.setListener(this);
            maxAdView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ViewGroup rootView = findViewById(android.R.id.content);
            // The MAX banner is inserted first into the window's content root, not into
            // platform_layout.
            rootView.addView(maxAdView, defaultCode);
            // Load the ad
            maxAdView.loadAd();
        }

        // Buttons start disabled. In this class only onAdLoaded re-enables them, which happens
        // only after a MAX ad loads.
        ImageView p1 = (ImageView) findViewById(R.id.button1);
        p1.setEnabled(false);
        ImageView p2 = (ImageView) findViewById(R.id.button2);
        p2.setEnabled(false);
        ImageView p3 = (ImageView) findViewById(R.id.button3);
        p3.setEnabled(false);
        ImageView p4 = (ImageView) findViewById(R.id.button4);
        p4.setEnabled(false);
        // A single listener instance serves all four buttons.
        ButtonClickListener buttonListener = new ButtonClickListener(this, 4);
        p1.setOnClickListener(buttonListener);
        p2.setOnClickListener(buttonListener);
        p3.setOnClickListener(buttonListener);
        p4.setOnClickListener(buttonListener);
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        // An ad is ready; hide the spinner and unlock the buttons
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading_spinner);
        // INVISIBLE keeps the spinner's layout space while hiding it.
        progressBar.setVisibility(View.INVISIBLE);

        // Reset retry attempt
        retryCount = 0;
        // May run several times, for the banner and for each interstitial load; re-enabling is
        // harmless.
        ImageView p1 = (ImageView) findViewById(R.id.button1);
        p1.setEnabled(true);
        ImageView p2 = (ImageView) findViewById(R.id.button2);
        p2.setEnabled(true);
        ImageView p3 = (ImageView) findViewById(R.id.button3);
        p3.setEnabled(true);
        ImageView p4 = (ImageView) findViewById(R.id.button4);
        p4.setEnabled(true);
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retry with exponentially growing delays, capped at 64 seconds
        retryCount++;
        // Worked values: retryCount 2 gives 2^2 = 4 s (4000 ms), 5 gives 32 s, and any count of 6
        // or more is clamped to 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        // Handler() with no argument posts the retry to the current thread's Looper.
        new Handler().postDelayed(() -> interstitialAd.loadAd(), delayMillis);
    }

    /**
     * Empty bodies: nothing is reloaded after the interstitial is shown, hidden or fails to
     * display.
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
        // Only calls the base class; ad views and pending retries are left as they are.
        super.onDestroy();
    }
}
