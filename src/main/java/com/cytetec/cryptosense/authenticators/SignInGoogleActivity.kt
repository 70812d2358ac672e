/*
 * Runs the Google sign-in step of the inherited sign-in process screen. onCreate calls setViews,
 * which builds sign-in options that ask for an ID token and the email and then launches Google's
 * sign-in intent through signInActivityLauncher. When that screen returns OK, signIn rebuilds a
 * GoogleSignInResult from the returned intent's extras. A found account's ID token becomes a
 * Firebase credential for the inherited signInWithFirebase, and any other outcome goes to the
 * inherited onError with a message.
 */
package com.cytetec.cryptosense.authenticators

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.tasks.Tasks
import com.cytetec.cryptosense.R
import com.google.firebase.auth.GoogleAuthProvider

/**
 * SignInGoogleActivity is the class used for sign in the user with Google.
 */
class SignInGoogleActivity : SignInProcessActivity() {
    /**
     * Launcher for the Google sign in intent, handling its result.
     * @see registerForActivityResult
     * @see ActivityResultContracts.StartActivityForResult
     */
    val signInActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> signIn(result.data)
                else -> {
                    // Any result code other than OK, including the user backing out, is reported
                    // as a device error.
                    super.onError(getString(R.string.sign_in_process_activity_device_error))
                }
            }
        }

    /**
     * Must run after super.onCreate, because the launcher can only start once the activity is
     * created.
     */
    private fun setViews() {
        // Configure Google Sign In, requesting an ID token for the web client and the email scope
        val webClientId = getString(R.string.application_web_client_id)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(webClientId)
            .requestEmail()
            .build()

        // Sign In with Google
        val googleSignInClient = GoogleSignIn.getClient(this, gso)
        signInActivityLauncher.launch(googleSignInClient.signInIntent)
    }

    private fun signIn(data: Intent?) {
        // Shows the checking message before the returned data is examined.
        super.changeProcessMessage(getString(R.string.sign_in_process_activity_checking))

        // Read the sign in result from the returned intent
        val result: GoogleSignInResult
        if (data == null) {
            // A missing result intent is treated as an internal error.
            result = GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
        } else {
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            if (signInAccount == null) {
                // Uses the status extra when present, else an internal error status.
                result = GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
            } else {
                // A present account counts as success whatever status extra came with it.
                result = GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
            }
        }
        val signedInAccount = result.signInAccount
        // The Task is built already completed, so its success can be read at once without a
        // listener.
        val task = if (result.status.isSuccess && signedInAccount != null) Tasks.forResult(signedInAccount)
            else Tasks.forException<GoogleSignInAccount>(ApiExceptionUtil.fromStatus(result.status))
        val account = if (task.isSuccessful) task.result else null
        if (account != null) {
            // Google Sign In was successful, authenticate with Firebase
            val credential = GoogleAuthProvider.getCredential(account.idToken, null)
            super.signInWithFirebase(credential)
            // Returns so a successful account never also reaches onError.
            return
        }

        super.onError(getString(R.string.sign_in_process_activity_checking_error))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setViews()
    }
}
