// Stand-in for AdMob's interstitial load callback (the ad SDK is not rebuilt).
package interstitial;

import adcore.AdLoadError;

public abstract class InterstitialLoadCallback {
    public abstract void onAdLoaded(Object interstitial);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
