// Stand-in for AppLovin MAX's error type (the ad SDK is not rebuilt).
package com.applovin.mediation;

public interface MaxError {
}
