// Stand-in for AdMob's banner view (the ad SDK is not rebuilt): a plain grey view of the banner's
// height that fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

import ads.AdRequest;
import ads.AdSize;

public class AdView extends View {
    public AdSize adSize;
    public String adUnitId;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF9E9E9E);
    }

    /**
     * Can be set again, unlike AdMob, which throws once set.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    /** A banner is as tall as its minimum height (the banner's), not as tall as the room offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the banner for the request; there is nothing to fetch here. */
    public void loadAd(AdRequest request) {
    }
}
