// Stand-in for AdMob's initialisation listener (the ad SDK is not rebuilt): told when the SDK is
// initialised.
package sdk;

public interface InitializationListener {
    void readStatic();
}
