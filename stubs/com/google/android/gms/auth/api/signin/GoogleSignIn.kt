// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In SDK): entry point that makes
// the sign-in client of an activity.
package com.google.android.gms.auth.api.signin

import android.app.Activity

object GoogleSignIn {
    /** The client of [activity]'s sign-in with [options]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getClient(activity: Activity, options: GoogleSignInOptions): GoogleSignInClient =
        GoogleSignInClient(options)
}
