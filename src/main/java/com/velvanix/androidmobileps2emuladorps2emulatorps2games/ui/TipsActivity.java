/*
 * Shows a scrollable text screen with one start button that unlocks once an ad loads, with ads
 * configured by intent extras. onCreate reads ids and flags, then sets up either an AdMob banner
 * in tutorial_layout plus an AdMob interstitial, or a MAX interstitial and banner that report to
 * this activity. The MAX path also moves the scroll view down with a top margin. On every path,
 * the scroll view's scroll bars and overscroll effect are turned off. On the MAX path, onAdLoaded
 * enables the button and resets retryCount, load failures retry with exponential delay, and the
 * interstitial is reloaded after it is hidden or fails to display.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui;

import interstitial.InterstitialLoader;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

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

public class TipsActivity extends ActivityBase implements MaxAdViewAdListener, MaxAdListener {
    // banner & interstitial
    public final AdRequest adRequest = new AdRequest(new AdConfig(13));
    public InterstitialLoader adLoader;
    /**
     * Read from the extras keys banner and interstitial; they become null if those keys are
     * missing from a present Bundle.
     */
    public String bannerAdUnitId = "", interstitialAdUnitId = "";
    public String applovinBannerId = "", applovinInterstitialId = "";
    /**
     * Created only in the AppLovin branch; the retry, hide and display-failure callbacks all
     * reload it.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * Serves as the addView index; 0 places each banner first in its parent.
     */
    public static final int defaultCode = 0;
    public static int clinitMarker;
    /**
     * AdMob is checked first, so with both set to "yes" only AdMob runs.
     */
    public String showAdmob = "no";
    public String showApplovin = "no";

    // Retry attempt
    public int retryCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bannerAdUnitId = extras.getString("banner");
            interstitialAdUnitId = extras.getString("interstitial");
            showAdmob = extras.getString("showAdmob");
            showApplovin = extras.getString("showApplovin");
            applovinInterstitialId = extras.getString("applovinInterstitial");
            applovinBannerId = extras.getString("applovinBanner");
            // Warning-level log of the AdMob ids taken from extras; a missing key prints null.
            Log.w("PS2 Emulator", "TUTORIALS, banner : " + bannerAdUnitId);
            Log.w("PS2 Emulator", "TUTORIALS, interstitial : " + interstitialAdUnitId);
        }
        // The base class onCreate runs after the fields are filled from extras.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_activity);
        // The cast requires tutorial_layout to be a LinearLayout; only the AdMob banner is added
        // to it.
        ViewGroup layout = (LinearLayout) findViewById(R.id.tutorial_layout);

        // A null flag from a missing key fails these null-safe checks, so no ads are set up.
        if (Objects.equals(showAdmob, "yes")) {
            // This class passes 6 to SdkInitListener, InterstitialCallback and
            // ButtonClickListener.
            MobileAds.initialize(this, new SdkInitListener(6));

            AdView bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId(bannerAdUnitId);
            bannerAdView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            // Index 0 inserts the AdMob banner above the text.
            layout.addView(bannerAdView, defaultCode);
            bannerAdView.loadAd(adRequest);

            // This load's outcome goes to InterstitialCallback, not to the MaxAdListener methods
            // here.
            InterstitialLoader.loadInterstitial(
                    this,
                    interstitialAdUnitId,
                    adRequest,
                    new InterstitialCallback(this, 6));
        } else if (Objects.equals(showApplovin, "yes")) {
            //APPLOVIN MAX ads
            interstitialAd = new MaxInterstitialAd(applovinInterstitialId, this);
            // The interstitial's events now reach this activity's MaxAdListener methods.
            interstitialAd.setListener(this);

            // Load the first ad
            interstitialAd.loadAd();

            // Create the MaxAdView and set the listener
            MaxAdView maxAdView = new MaxAdView(applovinBannerId, this);
            // Because the banner shares this listener, its load also enables the start button.
            maxAdView.setListener(this);
            maxAdView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ViewGroup rootView = findViewById(android.R.id.content);
            // The MAX banner goes into the window's content root, outside tutorial_layout, as its
            // first child.
            rootView.addView(maxAdView, defaultCode);
            ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
            // The cast requires scroll_view's parent to be a LinearLayout. Weight 1 lets the
            // scroll view take the leftover height, and gravity TOP pins it to the top.
            LinearLayout.LayoutParams cText = (LinearLayout.LayoutParams)scrollView.getLayoutParams();
            cText.weight = 1;
            cText.gravity = Gravity.TOP;
            // The margin is 200 pixels, since LayoutParams margins are pixel values, and it is
            // added only on the MAX path.
            cText.topMargin = 200;
            // Setting the params back makes the modified values take effect in the next layout.
            scrollView.setLayoutParams(cText);
            // Load the ad
            maxAdView.loadAd();
        }
        // This lookup is outside the ad branches, so the settings below apply on every path.
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.setHorizontalScrollBarEnabled(false);
        // OVER_SCROLL_NEVER removes the edge effect when the text is dragged past its ends.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        Button start = (Button) findViewById(R.id.start_emulator);
        // Starts disabled. In this class only onAdLoaded, a MAX callback, enables it.
        start.setEnabled(false);
        start.setOnClickListener(new ButtonClickListener(this, 6));
    }

    @Override
    public final void onAdLoaded(final MaxAd ad) {
        // An ad is ready; hide the spinner and unlock the button
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.loading_spinner);
        // INVISIBLE keeps the spinner's space in the layout while hiding it.
        progressBar.setVisibility(View.INVISIBLE);

        // Reset retry attempt
        retryCount = 0;
        Button start = (Button) findViewById(R.id.start_emulator);
        // Banner and interstitial loads may both call this; enabling again has no further effect.
        start.setEnabled(true);
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Retry with exponentially growing delays, capped at 64 seconds
        retryCount++;
        // Example: retryCount 3 gives 2^3 = 8 s (8000 ms), and any count from 6 upward is held at
        // 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

        // The no-argument Handler posts to the Looper of the thread running this callback.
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
        // Only calls the base class; ad views and pending retries stay as they are.
        super.onDestroy();
    }
}
