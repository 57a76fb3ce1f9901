/*
 * Reads the "appLink" extra into url. When "showAdmob" is "yes", it initialises AdMob and inserts
 * a banner for the "banner1" unit id at the top of the layout. The button's clicks go to
 * ButtonClickListener with kind 7, which gets this activity and so can reach url.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import app.touch.ButtonClickListener;
import app.touch.SdkInitListener;
import compat.ActivityBase;
import config.AdConfig;

import java.util.Objects;

import ads.AdRequest;
import ads.AdSize;

/**
 * Shows one button that opens the configured app link, with an AdMob banner when "showAdmob" is
 * "yes".
 */
public class TrafficActivity extends ActivityBase {
    public static int clinitMarker;
    public String url;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traffic_activity);
        url = getIntent().getStringExtra("appLink");

        // Objects.equals lets a missing extra count as "no" without throwing; only the exact
        // string "yes" turns the banner on.
        if (Objects.equals(getIntent().getStringExtra("showAdmob"), "yes")) {
            MobileAds.initialize(this, new SdkInitListener(7));

            AdView bannerAdView = new AdView(this);
            bannerAdView.setAdSize(AdSize.BANNER);
            bannerAdView.setAdUnitId(getIntent().getStringExtra("banner1"));
            LinearLayout layout = findViewById(R.id.traffic_layout);
            // Index 0 places the banner above the layout's existing children.
            layout.addView(bannerAdView, 0);
            bannerAdView.loadAd(new AdRequest(new AdConfig(13)));
        }

        Button open = findViewById(R.id.traffic_button);
        open.setOnClickListener(new ButtonClickListener(this, 7));
    }
}
