// Stand-in for AdMob's request configuration (the ad SDK is not rebuilt); the app builds it with a
// kind code only.
package config;

public final class AdConfig {
    public final int kind;

    public AdConfig(int kind) {
        this.kind = kind;
    }
}
