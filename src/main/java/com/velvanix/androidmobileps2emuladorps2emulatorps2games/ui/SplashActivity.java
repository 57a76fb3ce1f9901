/*
 * Splash screen that builds an HTTPS client and starts the AppLovin SDK before handing work to
 * SplashLoadTask. The constructor configures httpClient with SecurityProvider's SSL socket factory
 * and trust manager. This happens before the framework calls onCreate, so the client already
 * exists when the task is created there.
 */
package com.velvanix.androidmobileps2emuladorps2emulatorps2games.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.applovin.sdk.AppLovinSdk;
import com.velvanix.androidmobileps2emuladorps2emulatorps2games.R;

import compat.ActivityBase;

import callbacks.AppLovinInitListener;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import okhttp3.OkHttpClient;

import splash.SplashLoadTask;

import security.SecurityProvider;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends ActivityBase {
    public final SecurityProvider securityProvider;
    /** The client SplashLoadTask fetches the configuration with. */
    public final OkHttpClient httpClient;

    /**
     * Any of these checked exceptions escapes the constructor, so the activity cannot be
     * instantiated if SecurityProvider setup fails.
     */
    public SplashActivity() throws KeyManagementException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException {
        securityProvider = new SecurityProvider();
        httpClient = new OkHttpClient.Builder()
                .sslSocketFactory(securityProvider.sslContext.getSocketFactory(), securityProvider.trustManager)
                .build();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        // APPLOVIN INIT
        AppLovinSdk.getInstance(this).setMediationProvider("max");
        // The mediation provider is set on the SDK instance before initializeSdk, so
        // initialization already sees it.
        AppLovinSdk.initializeSdk(this, new AppLovinInitListener());

        // The task receives this activity, which exposes httpClient as a public field.
        SplashLoadTask task = new SplashLoadTask(this, 0);
        task.execute();
    }
}
