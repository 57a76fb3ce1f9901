/*
 * Controller screen with four image buttons, shown with ads from one of two networks chosen by
 * intent extras. onCreate inflates the layout and then reads the unit IDs and the "showAdmob" and
 * "showApplovin" flags. If AdMob is "yes", it adds a banner to controller_layout and starts an
 * interstitial load. Otherwise, if AppLovin is "yes", it builds an interstitial and a banner that
 * both report to this activity. The four buttons share one ButtonClickListener with code 2 and
 * start disabled; within this class only onAdLoaded hides the spinner and enables all four, while
 * failed loads retry the interstitial with growing delays.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui;

import interstitial.InterstitialLoader;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import app.touch.SdkInitListener;
import app.touch.InterstitialCallback;
import app.touch.ButtonClickListener;

import config.AdConfig;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ads.AdRequest;
import ads.AdSize;

public class ControllerActivity extends ActivityBase implements MaxAdViewAdListener, MaxAdListener
{
    public static final int DEFAULT_FLAGS = 0;
    public static int clinitMarker;
	/**
	 * Empty defaults hold only without extras; with extras, each field becomes whatever getString
	 * returns, which is null for a missing key.
	 */
	public String bannerAdUnitId = "", interstitialAdUnitId = "", applovinInterstitialAdUnitId = "", applovinBannerAdUnitId = "";
	/**
	 * Only the exact value "yes" enables a network, and AdMob is checked first, so when both are
	 * "yes" AppLovin never loads.
	 */
	public String admobEnabled = "no", applovinEnabled = "no";
	/**
	 * One request, built from AdConfig(13), is shared by the AdMob banner and interstitial loads.
	 */
	public final AdRequest adRequest = new AdRequest(new AdConfig(13));
	//App lovin
	public MaxInterstitialAd interstitialAd;
	/**
	 * Counts consecutive AppLovin load failures to size the retry delay; any successful load
	 * resets it to zero.
	 */
	public int retryCount;
	public InterstitialLoader adLoader;

    @Override
    public final void onCreate(Bundle savedInstanceState)
	{
		// Base setup and the layout come first here, and the extras are read afterwards, still
		// before any ad code uses them.
		super.onCreate(savedInstanceState);
		
        setContentView(R.layout.controller_activity);

        // Receives only the AdMob banner; the AppLovin banner goes to the content root instead.
        LinearLayout adContainerView = (LinearLayout) findViewById(R.id.controller_layout);

		Bundle extras = getIntent().getExtras();
		if(extras != null)
		{
			bannerAdUnitId = extras.getString("banner");
			interstitialAdUnitId = extras.getString("interstitial");
			admobEnabled = extras.getString("showAdmob");
			applovinEnabled = extras.getString("showApplovin");
			applovinInterstitialAdUnitId = extras.getString("applovinInterstitial");
			applovinBannerAdUnitId = extras.getString("applovinBanner");
			
			Log.w("PS2 Emulator", "Controooolllleer, banner : " + bannerAdUnitId);
			Log.w("PS2 Emulator", "Controooolllleer, interstitial : " + interstitialAdUnitId);
			Log.w("PS2 Emulator", "Controooolllleer, showAdmob : " + admobEnabled);
			Log.w("PS2 Emulator", "Controooolllleer, showApplovin : " + applovinEnabled);
		}
		
		// Objects.equals accepts a null flag from a missing extra, and a null flag counts as not
		// enabled.
		if (Objects.equals(admobEnabled, "yes"))
		{
			MobileAds.initialize(this, new SdkInitListener(2));

			AdView mAdView = new AdView(this);
			mAdView.setAdSize(AdSize.BANNER);
			mAdView.setAdUnitId(bannerAdUnitId);
			mAdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			adContainerView.addView(mAdView, 0);

			mAdView.loadAd(adRequest);

			InterstitialLoader.loadInterstitial(this, interstitialAdUnitId, adRequest, new InterstitialCallback(this,2));
		}
		else if(Objects.equals(applovinEnabled, "yes"))
        {
			// The activity listens to both the interstitial and the banner, so their load events
			// share the callbacks below.
			interstitialAd = new MaxInterstitialAd(applovinInterstitialAdUnitId, this);
			interstitialAd.setListener(this);

			interstitialAd.loadAd();

			MaxAdView adView = new MaxAdView( applovinBannerAdUnitId, this);
			adView.setListener(this);
			adView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			// Add the ad view to your activity layout
			View attachBanner = findViewById(android.R.id.content);
			((ViewGroup) attachBanner).addView(adView, 0);
			
			// Load the ad
			adView.loadAd();
		}
		
		
		// All four buttons stay disabled until an ad loads; within this class only onAdLoaded
		// enables them, and that callback fires only on the AppLovin path.
		View btn1 = (ImageView) findViewById(R.id.button1);
		btn1.setEnabled(false);
		View btn2 = (ImageView) findViewById(R.id.button2);
		btn2.setEnabled(false);
		View btn3 = (ImageView) findViewById(R.id.button3);
		btn3.setEnabled(false);
		View btn4 = (ImageView) findViewById(R.id.button4);
		btn4.setEnabled(false);
		
		
		// A single listener instance serves all four buttons.
		View.OnClickListener buttonClickListener = new ButtonClickListener(this, 2);
		
		btn1.setOnClickListener(buttonClickListener);
		btn2.setOnClickListener(buttonClickListener);
		btn3.setOnClickListener(buttonClickListener);
		btn4.setOnClickListener(buttonClickListener);


    }

	@Override
	public final void onAdLoaded(final MaxAd ad) 
	{
		ProgressBar loading = (ProgressBar) findViewById(R.id.loading_spinner);
		// INVISIBLE keeps the spinner's layout space.
		loading.setVisibility(View.INVISIBLE);

		// Either the banner or the interstitial loading is enough to enable every button and clear
		// the failure count.
		ImageView btn1 = (ImageView) findViewById(R.id.button1);
		btn1.setEnabled(true);
		ImageView btn2 = (ImageView) findViewById(R.id.button2);
		btn2.setEnabled(true);
		ImageView btn3 = (ImageView) findViewById(R.id.button3);
		btn3.setEnabled(true);
		ImageView btn4 = (ImageView) findViewById(R.id.button4);
		btn4.setEnabled(true);

		//Reset retry count
		retryCount = 0;
	}

	@Override
	public final void onAdLoadFailed(final String adUnitId, final MaxError error) 
	{
		// Retry with exponential backoff, capped at 64 seconds
		retryCount++;
		// The exponent is retryCount capped at 6: the first failure waits 2^1 = 2 s (2000 ms), the
		// fourth waits 16 s, and the sixth and later wait 64 s (64000 ms).
		long delay = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));
		// The delayed call reloads the interstitial whatever adUnitId reported; Handler() with no
		// argument posts to the calling thread's looper.
		new Handler().postDelayed(() -> interstitialAd.loadAd(), delay);
	}

	@Override
	public final void onAdDisplayed(final MaxAd ad) 
	{
	}

	@Override
	public final void onAdDisplayFailed(final MaxAd ad, final MaxError error) 
	{
		// A failed display loads a new interstitial at once, without the backoff delay and without
		// touching retryCount.
		interstitialAd.loadAd();
	}

	@Override
	public final void onAdClicked(final MaxAd ad) 
	{
	}

	@Override
	public final void onAdHidden(final MaxAd ad) 
	{
		// Once the shown interstitial is dismissed, the next one is loaded so it is ready.
		interstitialAd.loadAd();
	}
	
	@Override
	public final void onAdExpanded(final MaxAd ad)
	{
	}
	
	@Override
	public final void onAdCollapsed(final MaxAd ad)
	{
	}
	
    @Override
    public final void onDestroy()
	{
		super.onDestroy();
    }
}
