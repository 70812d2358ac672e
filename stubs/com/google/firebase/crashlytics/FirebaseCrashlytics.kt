// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Crashlytics SDK): the custom keys attached to
// crash reports, kept in memory, and the collection switch.
package com.google.firebase.crashlytics

import com.google.firebase.FirebaseApp

class FirebaseCrashlytics private constructor() {
    private val customKeys = HashMap<String, String>()
    private var collectionEnabled = false

    /** Sets a key/value pair reported with the next crash; a later value replaces the earlier one. */
    fun setCustomKey(key: String, value: String) {
        synchronized(customKeys) { customKeys[key] = value }
    }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        collectionEnabled = enabled
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseCrashlytics =
            FirebaseApp.getInstance().component(FirebaseCrashlytics::class.java) { FirebaseCrashlytics() }
    }
}
