// Stand-in for AdMob's ad request (the ad SDK is not rebuilt): the request's configuration.
package ads;

import config.AdConfig;

public final class AdRequest {
    public final AdConfig config;

    public AdRequest(AdConfig config) {
        this.config = config;
    }
}
