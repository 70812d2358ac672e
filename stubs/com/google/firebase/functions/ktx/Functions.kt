// Stand-in for com.google.firebase.functions.ktx (Cloud Functions Kotlin extensions): Firebase.functions.
package com.google.firebase.functions.ktx

import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.ktx.Firebase

/** The Functions instance of the default app. */
val Firebase.functions: FirebaseFunctions
    get() = FirebaseFunctions.getInstance()
