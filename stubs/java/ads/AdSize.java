// Stand-in for AdMob's ad sizes (the ad SDK is not rebuilt), in dp.
package ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
