// Stand-in for AppLovin MAX's ad type (the ad SDK is not rebuilt).
package com.applovin.mediation;

public interface MaxAd {
}
