// Stand-in for com.google.firebase.functions.FirebaseFunctions (Cloud Functions SDK): the callable functions of
// the stand-in server (standin.Backend.call), run for the app's signed-in user.
package com.google.firebase.functions

import com.google.firebase.FirebaseApp

class FirebaseFunctions private constructor(internal val app: FirebaseApp) {
    /** The callable function [name]. */
    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(this, name)

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseFunctions = getInstance(FirebaseApp.getInstance())

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFunctions =
            app.component(FirebaseFunctions::class.java) { FirebaseFunctions(app) }
    }
}
