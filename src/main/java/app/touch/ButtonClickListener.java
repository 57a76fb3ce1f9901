/*
 * Routes clicks from several screens to their next step through one listener class, chosen by an
 * integer action code that is fixed at construction along with the host activity. Codes 1 to 6
 * each cast the host to one specific activity and open the next screen in a chain. Each of them
 * copies six ad-configuration extras onto that screen, so settings read on one screen flow into
 * the next, and then shows an interstitial ad if one is available. Code 0 sends a back press on
 * the settings screen. Any other code opens a URL held by the traffic screen in an external
 * viewer.
 */
package app.touch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.MainActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.system.SettingsActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.ConfirmationActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.ControllerActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.GamesActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.PlatformActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.StartActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.TipsActivity;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui.TrafficActivity;

import compat.ActivityBase;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The host passed with it must be the activity type that branch
     * casts to, or the cast throws ClassCastException.
     */
    public final int action;
    /**
     * Activity that owns the clicked view. It is the context for new intents and the source of the
     * ad settings forwarded to them.
     */
    public final ActivityBase host;

    @Override
    public final void onClick(View view) {
        // Every case returns directly, so exactly one branch runs per click.
        switch (action) {
            case 0: {
                // The button acts like the system back key and leaves the settings screen through
                // whatever onBackPressed does there.
                final SettingsActivity settingsActivity = (SettingsActivity) host;
                settingsActivity.onBackPressed();
                return;
            }

            case 1: {
                final ConfirmationActivity confirmationCtx = (ConfirmationActivity) host;
                // Confirmation leads on to the tips screen.
                Intent intent = new Intent(confirmationCtx, TipsActivity.class);
                // The six extras use the same keys in every forwarding case, so a receiving screen
                // can read them back under these names whichever screen sent them.
                intent.putExtra("banner", confirmationCtx.bannerAdUnitId);
                intent.putExtra("interstitial", confirmationCtx.interstitialAdUnitId);
                intent.putExtra("showAdmob", confirmationCtx.admobEnabled);
                intent.putExtra("showApplovin", confirmationCtx.applovinEnabled);
                intent.putExtra("applovinInterstitial", confirmationCtx.applovinInterstitialAdUnitId);
                intent.putExtra("applovinBanner", confirmationCtx.applovinBannerAdUnitId);
                // Navigation does not depend on the ad: the intent is started whether or not
                // either network shows anything.
                confirmationCtx.startActivity(intent);
                // Prefer the AppLovin interstitial, fall back to the AdMob one
                MaxInterstitialAd maxAd = confirmationCtx.interstitialAd;
                // AppLovin is chosen only when its ad object exists, reports a loaded ad and the
                // flag is exactly "yes". For example, a flag of "no" or an unloaded ad drops to
                // the AdMob check, and if that check also fails no ad is shown.
                if (maxAd != null && maxAd.isReady() && confirmationCtx.applovinEnabled.equals("yes")) {
                    confirmationCtx.interstitialAd.showAd();
                } else if (confirmationCtx.adLoader != null && confirmationCtx.admobEnabled.equals("yes")) {
                    // The AdMob path checks only that the loader exists and its flag is "yes". It
                    // does not check whether an ad has finished loading.
                    confirmationCtx.adLoader.show(confirmationCtx);
                }
                return;
            }

            case 2: {
                final ControllerActivity controllerCtx = (ControllerActivity) host;
                // Controller screen leads to the confirmation screen. The forwarding and ad choice
                // mirror the previous case.
                Intent intent = new Intent(controllerCtx, ConfirmationActivity.class);
                intent.putExtra("banner", controllerCtx.bannerAdUnitId);
                intent.putExtra("interstitial", controllerCtx.interstitialAdUnitId);
                intent.putExtra("showAdmob", controllerCtx.admobEnabled);
                intent.putExtra("showApplovin", controllerCtx.applovinEnabled);
                intent.putExtra("applovinInterstitial", controllerCtx.applovinInterstitialAdUnitId);
                intent.putExtra("applovinBanner", controllerCtx.applovinBannerAdUnitId);
                controllerCtx.startActivity(intent);
                MaxInterstitialAd maxAd = controllerCtx.interstitialAd;
                if (maxAd != null && maxAd.isReady() && controllerCtx.applovinEnabled.equals("yes")) {
                    controllerCtx.interstitialAd.showAd();
                } else if (controllerCtx.adLoader != null && controllerCtx.admobEnabled.equals("yes")) {
                    controllerCtx.adLoader.show(controllerCtx);
                }
                return;
            }

            case 3: {
                final GamesActivity gamesActivity = (GamesActivity) host;
                // Games screen leads to the platform screen. This host names its fields
                // differently, but they are written under the same extra keys as the other cases.
                Intent intent = new Intent(gamesActivity, PlatformActivity.class);
                intent.putExtra("banner", gamesActivity.bannerAdUnitId);
                intent.putExtra("interstitial", gamesActivity.interstitialAdUnitId);
                intent.putExtra("showAdmob", gamesActivity.showAdmob);
                intent.putExtra("showApplovin", gamesActivity.showApplovin);
                intent.putExtra("applovinInterstitial", gamesActivity.applovinInterstitialId);
                intent.putExtra("applovinBanner", gamesActivity.applovinBannerId);
                gamesActivity.startActivity(intent);
                MaxInterstitialAd maxAd = gamesActivity.interstitialAd;
                if (maxAd != null && maxAd.isReady() && gamesActivity.showApplovin.equals("yes")) {
                    gamesActivity.interstitialAd.showAd();
                } else if (gamesActivity.adLoader != null && gamesActivity.showAdmob.equals("yes")) {
                    gamesActivity.adLoader.show(gamesActivity);
                }
                return;
            }

            case 4: {
                final PlatformActivity platformCtx = (PlatformActivity) host;
                // Platform screen leads to the controller screen, making the chain games,
                // platform, controller, confirmation, tips, start.
                Intent intent = new Intent(platformCtx, ControllerActivity.class);
                intent.putExtra("banner", platformCtx.bannerAdUnitId);
                intent.putExtra("interstitial", platformCtx.interstitialAdUnitId);
                intent.putExtra("showAdmob", platformCtx.showAdmob);
                intent.putExtra("showApplovin", platformCtx.showApplovin);
                intent.putExtra("applovinInterstitial", platformCtx.applovinInterstitialId);
                intent.putExtra("applovinBanner", platformCtx.applovinBannerId);
                platformCtx.startActivity(intent);
                MaxInterstitialAd maxAd = platformCtx.interstitialAd;
                if (maxAd != null && maxAd.isReady() && platformCtx.showApplovin.equals("yes")) {
                    platformCtx.interstitialAd.showAd();
                } else if (platformCtx.adLoader != null && platformCtx.showAdmob.equals("yes")) {
                    platformCtx.adLoader.show(platformCtx);
                }
                return;
            }

            case 5: {
                final StartActivity startCtx = (StartActivity) host;
                // Start screen hands over to MainActivity, carrying the same ad settings.
                Intent intent = new Intent(startCtx, MainActivity.class);
                intent.putExtra("banner", startCtx.bannerAdUnitId);
                intent.putExtra("interstitial", startCtx.interstitialAdUnitId);
                intent.putExtra("showAdmob", startCtx.showAdmob);
                intent.putExtra("showApplovin", startCtx.showApplovin);
                intent.putExtra("applovinInterstitial", startCtx.applovinInterstitialId);
                intent.putExtra("applovinBanner", startCtx.applovinBannerId);
                startCtx.startActivity(intent);
                MaxInterstitialAd maxAd = startCtx.interstitialAd;
                if (maxAd != null && maxAd.isReady() && startCtx.showApplovin.equals("yes")) {
                    startCtx.interstitialAd.showAd();
                } else if (startCtx.adLoader != null && startCtx.showAdmob.equals("yes")) {
                    startCtx.adLoader.show(startCtx);
                }
                return;
            }

            case 6: {
                final TipsActivity tipsCtx = (TipsActivity) host;
                // Tips screen leads to the start screen.
                Intent intent = new Intent(tipsCtx, StartActivity.class);
                intent.putExtra("banner", tipsCtx.bannerAdUnitId);
                intent.putExtra("interstitial", tipsCtx.interstitialAdUnitId);
                intent.putExtra("showAdmob", tipsCtx.showAdmob);
                intent.putExtra("showApplovin", tipsCtx.showApplovin);
                intent.putExtra("applovinInterstitial", tipsCtx.applovinInterstitialId);
                intent.putExtra("applovinBanner", tipsCtx.applovinBannerId);
                tipsCtx.startActivity(intent);
                MaxInterstitialAd maxAd = tipsCtx.interstitialAd;
                if (maxAd != null && maxAd.isReady() && tipsCtx.showApplovin.equals("yes")) {
                    tipsCtx.interstitialAd.showAd();
                } else if (tipsCtx.adLoader != null && tipsCtx.showAdmob.equals("yes")) {
                    tipsCtx.adLoader.show(tipsCtx);
                }
                return;
            }

            // Any code other than 0 to 6, negative ones included, lands here and expects a
            // TrafficActivity host.
            default: {
                final TrafficActivity trafficCtx = (TrafficActivity) host;
                // Hands the stored url to whichever installed app handles ACTION_VIEW for it. No
                // ad is shown and no extras are forwarded on this path.
                trafficCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trafficCtx.url)));
                return;
            }
        }
    }

    /**
     * Parameters come as host then action, the reverse of the field order.
     */
    public ButtonClickListener(final ActivityBase host, final int action) {
        this.action = action;
        this.host = host;
    }
}
