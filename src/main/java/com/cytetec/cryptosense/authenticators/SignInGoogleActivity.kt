package com.cytetec.cryptosense.authenticators

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInResult
import com.google.android.gms.auth.api.signin.internal.zzi
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.internal.ApiExceptionUtil
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.logging.Logger
import com.google.android.gms.tasks.Tasks
import com.cytetec.cryptosense.R
import e.c.b.d.a.b.d.d_2
import e.c.d.q.s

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
                    // Every non-OK result, including the user cancelling, reports the device
                    // error.
                    super.onError(getString(R.string.sign_in_process_activity_device_error))
                }
            }
        }

    private fun setViews() {
        // Configure Google Sign In, requesting an ID token for the web client and the email scope
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.f)
        val webClientId = getString(R.string.application_web_client_id)
        builder.d = true
        Preconditions.f(webClientId)
        val currentClientId = builder.e
        // The check fails only when e already holds a client id that differs from webClientId.
        Preconditions.b(currentClientId == null || currentClientId == webClientId, "two different server client ids provided")
        builder.e = webClientId
        builder.a.add(GoogleSignInOptions.b)
        val gso = builder.a()

        // Sign In with Google
        val googleSignInClient = GoogleSignInClient(this, gso)
        val launchValue: ActivityResultLauncher<Intent> = signInActivityLauncher
        val applicationContext = googleSignInClient.applicationContext
        val intent: Intent
        // Pick the sign in intent matching the available implementation
        when (d_2.a_4[googleSignInClient.a() - 1]) {
            1 -> {
                val apiOptions = googleSignInClient.apiOptions
                zzi.a.a("getFallbackSignInIntent()")
                intent = zzi.a(applicationContext, apiOptions)
                intent.action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
            }
            // Case 2 launches the intent from zzi.a unchanged. The other two cases overwrite its
            // action.
            2 -> intent = zzi.a(applicationContext, googleSignInClient.apiOptions)
            else -> {
                val apiOptions = googleSignInClient.apiOptions
                zzi.a.a("getNoImplementationSignInIntent()")
                intent = zzi.a(applicationContext, apiOptions)
                intent.action = "com.google.android.gms.auth.NO_IMPL"
            }
        }
        // Sign-in is launched as soon as setViews runs from onCreate, without any user input on
        // this screen.
        launchValue.launch(intent)
    }

    private fun signIn(data: Intent?) {
        super.changeProcessMessage(getString(R.string.sign_in_process_activity_checking))

        val logger: Logger = zzi.a
        // Read the sign in result from the returned intent
        val result: GoogleSignInResult
        if (data == null) {
            // No data at all is treated as an internal error, not as a cancellation.
            result = GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR)
        } else {
            val status = data.getParcelableExtra<Status>("googleSignInStatus")
            val signInAccount = data.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
            if (signInAccount == null) {
                // Without an account the returned status is kept. If that status is also missing,
                // it falls back to an internal error.
                result = GoogleSignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
            } else {
                // An account present in the intent counts as success whatever status extra came
                // with it.
                result = GoogleSignInResult(signInAccount, Status.RESULT_SUCCESS)
            }
        }
        val signedInAccount = result.b
        val task = if (result.status.isSuccess && signedInAccount != null) Tasks.e(signedInAccount)
            else Tasks.d<GoogleSignInAccount>(ApiExceptionUtil.a(result.status))
        val account = task.m()
        if (account != null) {
            // Google Sign In was successful, authenticate with Firebase
            val credential = s(account.idToken, null)
            super.signInWithFirebase(credential)
            // The return keeps a successful sign-in from also showing the error below.
            return
        }

        // Reached whenever the task yields no account, including every failure status.
        super.onError(getString(R.string.sign_in_process_activity_checking_error))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setViews()
    }
}
