// Stand-in for com.applovin.sdk.AppLovinSdk: one SDK per application context, keeping the mediation provider and
// whether it was initialized; its configuration is read from the device (see AppLovinSdkConfiguration).
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

public final class AppLovinSdk {
    private static final Map<Context, AppLovinSdk> instances = new WeakHashMap<>();

    private final WeakReference<Context> context;
    private String mediationProvider;
    private boolean initialized;

    private AppLovinSdk(Context context) {
        this.context = new WeakReference<>(context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppLovinSdk sdk = instances.get(applicationContext);
        if (sdk == null) {
            sdk = new AppLovinSdk(applicationContext);
            instances.put(applicationContext, sdk);
        }
        return sdk;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    /**
     * This only sets a flag and logs, while the real SDK starts its asynchronous initialization
     * with AppLovin's servers here.
     */
    public void initializeSdk() {
        initialized = true;
        Log.i("AppLovinSdk", "SDK initialized, mediation provider: " + mediationProvider);
    }

    public AppLovinSdkConfiguration getConfiguration() {
        Context current = context.get();
        if (!initialized) Log.w("AppLovinSdk", "Configuration read before initializeSdk()");
        return new AppLovinSdkConfiguration(current != null ? AppLovinSdkConfiguration.deviceCountry(current) : "");
    }
}
