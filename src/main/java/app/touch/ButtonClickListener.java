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

import e.s_2;

/**
 * Handles every navigation button on these screens. The action value picks both which activity the
 * host must be and where the tap leads.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final s_2 host;

    @Override
    public final void onClick(View view) {
        // Each case casts host to the activity it expects, so a host of another class throws
        // ClassCastException on the first tap.
        switch (action) {
            case 0: {
                final SettingsActivity settingsActivity = (SettingsActivity) host;
                // Settings only goes back: nothing is forwarded and no ad is shown.
                settingsActivity.onBackPressed();
                return;
            }

            case 1: {
                final ConfirmationActivity confirmationCtx = (ConfirmationActivity) host;
                // Confirmation leads to Tips. The six extras pass the ad settings on unchanged, so
                // every screen in the chain sees the same values.
                Intent intent = new Intent(confirmationCtx, TipsActivity.class);
                intent.putExtra("banner", confirmationCtx.banner);
                intent.putExtra("interstitial", confirmationCtx.interstitial);
                intent.putExtra("showAdmob", confirmationCtx.showAdmob);
                intent.putExtra("showApplovin", confirmationCtx.showApplovin);
                intent.putExtra("applovinInterstitial", confirmationCtx.applovinInterstitial);
                intent.putExtra("applovinBanner", confirmationCtx.applovinBanner);
                // The next screen is started first and the ad is tried afterwards, so navigation
                // happens even when neither network is enabled or ready.
                confirmationCtx.startActivity(intent);
                // Prefer the AppLovin interstitial, fall back to the AdMob one
                MaxInterstitialAd maxAd = confirmationCtx.maxInterstitialAd;
                // Order of tests matters: showApplovin is compared only once the ad exists and
                // reports ready.
                if (maxAd != null && maxAd.isReady() && confirmationCtx.showApplovin.equals("yes")) {
                    confirmationCtx.maxInterstitialAd.showAd();
                } else if (confirmationCtx.interstitialAd != null && confirmationCtx.showAdmob.equals("yes")) {
                    confirmationCtx.interstitialAd.b(confirmationCtx);
                }
                return;
            }

            case 2: {
                final ControllerActivity controllerCtx = (ControllerActivity) host;
                // Controller leads to Confirmation, with the same extras and ad choice as the
                // other forward steps.
                Intent intent = new Intent(controllerCtx, ConfirmationActivity.class);
                intent.putExtra("banner", controllerCtx.banner);
                intent.putExtra("interstitial", controllerCtx.interstitial);
                intent.putExtra("showAdmob", controllerCtx.showAdmob);
                intent.putExtra("showApplovin", controllerCtx.showApplovin);
                intent.putExtra("applovinInterstitial", controllerCtx.applovinInterstitial);
                intent.putExtra("applovinBanner", controllerCtx.applovinBanner);
                controllerCtx.startActivity(intent);
                MaxInterstitialAd maxAd = controllerCtx.maxInterstitialAd;
                // An AppLovin ad that is not yet ready falls through to AdMob instead of being
                // waited for.
                if (maxAd != null && maxAd.isReady() && controllerCtx.showApplovin.equals("yes")) {
                    controllerCtx.maxInterstitialAd.showAd();
                } else if (controllerCtx.interstitialAd != null && controllerCtx.showAdmob.equals("yes")) {
                    controllerCtx.interstitialAd.b(controllerCtx);
                }
                return;
            }

            case 3: {
                final GamesActivity gamesActivity = (GamesActivity) host;
                // Games leads to Platform.
                Intent intent = new Intent(gamesActivity, PlatformActivity.class);
                intent.putExtra("banner", gamesActivity.banner);
                intent.putExtra("interstitial", gamesActivity.interstitial);
                intent.putExtra("showAdmob", gamesActivity.showAdmob);
                intent.putExtra("showApplovin", gamesActivity.showApplovin);
                intent.putExtra("applovinInterstitial", gamesActivity.applovinInterstitial);
                intent.putExtra("applovinBanner", gamesActivity.applovinBanner);
                gamesActivity.startActivity(intent);
                MaxInterstitialAd maxAd = gamesActivity.maxInterstitialAd;
                if (maxAd != null && maxAd.isReady() && gamesActivity.showApplovin.equals("yes")) {
                    gamesActivity.maxInterstitialAd.showAd();
                } else if (gamesActivity.interstitialAd != null && gamesActivity.showAdmob.equals("yes")) {
                    gamesActivity.interstitialAd.b(gamesActivity);
                }
                return;
            }

            case 4: {
                final PlatformActivity platformCtx = (PlatformActivity) host;
                // Platform leads to Controller.
                Intent intent = new Intent(platformCtx, ControllerActivity.class);
                intent.putExtra("banner", platformCtx.banner);
                intent.putExtra("interstitial", platformCtx.interstitial);
                intent.putExtra("showAdmob", platformCtx.showAdmob);
                intent.putExtra("showApplovin", platformCtx.showApplovin);
                intent.putExtra("applovinInterstitial", platformCtx.applovinInterstitial);
                intent.putExtra("applovinBanner", platformCtx.applovinBanner);
                platformCtx.startActivity(intent);
                MaxInterstitialAd maxAd = platformCtx.maxInterstitialAd;
                if (maxAd != null && maxAd.isReady() && platformCtx.showApplovin.equals("yes")) {
                    platformCtx.maxInterstitialAd.showAd();
                } else if (platformCtx.interstitialAd != null && platformCtx.showAdmob.equals("yes")) {
                    platformCtx.interstitialAd.b(platformCtx);
                }
                return;
            }

            case 5: {
                final StartActivity startCtx = (StartActivity) host;
                // Start leads to MainActivity.
                Intent intent = new Intent(startCtx, MainActivity.class);
                intent.putExtra("banner", startCtx.banner);
                intent.putExtra("interstitial", startCtx.interstitial);
                intent.putExtra("showAdmob", startCtx.showAdmob);
                intent.putExtra("showApplovin", startCtx.showApplovin);
                intent.putExtra("applovinInterstitial", startCtx.applovinInterstitial);
                intent.putExtra("applovinBanner", startCtx.applovinBanner);
                startCtx.startActivity(intent);
                MaxInterstitialAd maxAd = startCtx.maxInterstitialAd;
                if (maxAd != null && maxAd.isReady() && startCtx.showApplovin.equals("yes")) {
                    startCtx.maxInterstitialAd.showAd();
                } else if (startCtx.interstitialAd != null && startCtx.showAdmob.equals("yes")) {
                    startCtx.interstitialAd.b(startCtx);
                }
                return;
            }

            case 6: {
                final TipsActivity tipsCtx = (TipsActivity) host;
                // Tips leads back to Start.
                Intent intent = new Intent(tipsCtx, StartActivity.class);
                intent.putExtra("banner", tipsCtx.banner);
                intent.putExtra("interstitial", tipsCtx.interstitial);
                intent.putExtra("showAdmob", tipsCtx.showAdmob);
                intent.putExtra("showApplovin", tipsCtx.showApplovin);
                intent.putExtra("applovinInterstitial", tipsCtx.applovinInterstitial);
                intent.putExtra("applovinBanner", tipsCtx.applovinBanner);
                tipsCtx.startActivity(intent);
                MaxInterstitialAd maxAd = tipsCtx.maxInterstitialAd;
                if (maxAd != null && maxAd.isReady() && tipsCtx.showApplovin.equals("yes")) {
                    tipsCtx.maxInterstitialAd.showAd();
                } else if (tipsCtx.interstitialAd != null && tipsCtx.showAdmob.equals("yes")) {
                    tipsCtx.interstitialAd.b(tipsCtx);
                }
                return;
            }

            // Any other action, including negative values, is taken as a TrafficActivity link. It
            // opens url in whatever app handles ACTION_VIEW, with no extras and no ad.
            default: {
                final TrafficActivity trafficCtx = (TrafficActivity) host;
                trafficCtx.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trafficCtx.url)));
                return;
            }
        }
    }

    /**
     * The listener keeps a reference to host for as long as it stays attached to a view.
     */
    public ButtonClickListener(final s_2 host, final int action) {
        this.action = action;
        this.host = host;
    }
}
