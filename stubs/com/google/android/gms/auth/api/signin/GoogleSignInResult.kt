// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (Google Sign-In SDK): the account chooser's
// answer, an account with its status.
package com.google.android.gms.auth.api.signin

import com.google.android.gms.common.api.Status

class GoogleSignInResult(val signInAccount: GoogleSignInAccount?, val status: Status)
