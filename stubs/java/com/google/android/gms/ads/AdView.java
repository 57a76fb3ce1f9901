// Stand-in for AdMob's banner view (the ad SDK is not rebuilt): a plain grey view of the banner's
// height that fetches nothing; a load with an ad unit id counts as loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ads.AdRequest;
import ads.AdSize;

public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;
    public boolean loaded;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF9E9E9E);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the banner for the request. */
    public void a(AdRequest request) {
        loaded = !TextUtils.isEmpty(adUnitId);
    }
}
