// Stand-in for com.google.firebase.crashlytics.ktx (Crashlytics Kotlin extensions): Firebase.crashlytics.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

/** The Crashlytics instance of the default app. */
val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()
