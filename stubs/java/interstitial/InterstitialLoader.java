// Stand-in for AdMob's interstitial ad (the ad SDK is not rebuilt): no network; a load with an ad
// unit id reports a loaded interstitial on the main thread, an empty or null one a failure. The
// interstitial is ready from its load until it is shown.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import adcore.AdLoadError;
import ads.AdRequest;

public final class InterstitialLoader {
    public final String adUnitId;
    public boolean shown;

    public InterstitialLoader(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void loadInterstitial(Context context, String adUnitId, AdRequest request, InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new AdLoadError("No ad unit id"));
            } else {
                callback.onAdLoaded(new InterstitialLoader(adUnitId));
            }
        });
    }

    /**
     * Only marks shown; AdMob's show opens the ad full screen.
     */
    public void show(Activity activity) {
        shown = true;
    }
}
