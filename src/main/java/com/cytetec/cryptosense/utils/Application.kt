/*
 * Application is the process-wide entry point. It installs multidex support as soon as the base
 * context is attached. Then, in onCreate, it enables vector drawables from resources, turns on
 * Crashlytics collection, and starts the AppLovin, Google Mobile Ads and Facebook ad SDKs. The
 * superclass onCreate is called only after all of that.
 */
package com.cytetec.cryptosense.utils

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.applovin.sdk.AppLovinSdk
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

class Application : MultiDexApplication() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This must happen in attachBaseContext so that classes in secondary dex files can be
        // loaded before onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/cytetec/cryptosense/utils/Application;->onCreate()V")
        // This hook is called before any SDK or Crashlytics setup in this method.
        DexBridge.appClassOnCreateBefore(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        Firebase.crashlytics.setCrashlyticsCollectionEnabled(true)
        val applovinSdk: AppLovinSdk = AppLovinSdk.getInstance(this)
        applovinSdk.setMediationProvider("max")
        applovinSdk.initializeSdk()
        MobileAds.initialize(this)
        AdSettings.setDataProcessingOptions(arrayOf("LDU"), 1, 1000)
        super.onCreate()
    }
}
