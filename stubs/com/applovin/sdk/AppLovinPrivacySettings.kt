// Stand-in for com.applovin.sdk.AppLovinPrivacySettings: the user's GDPR consent, kept in SharedPreferences as
// the SDK persists it (false until the user has chosen).
package com.applovin.sdk

import android.content.Context

object AppLovinPrivacySettings {
    private const val PREFERENCES = "applovin_privacy_settings"
    private const val KEY_HAS_USER_CONSENT = "has_user_consent"

    @JvmStatic
    fun setHasUserConsent(hasUserConsent: Boolean, context: Context) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
            .putBoolean(KEY_HAS_USER_CONSENT, hasUserConsent).apply()
    }

    @JvmStatic
    fun hasUserConsent(context: Context): Boolean =
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getBoolean(KEY_HAS_USER_CONSENT, false)
}
