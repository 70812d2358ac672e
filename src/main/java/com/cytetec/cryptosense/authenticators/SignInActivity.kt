package com.cytetec.cryptosense.authenticators

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.activities.LegalActivity
import com.cytetec.cryptosense.activities.MainActivity
import com.cytetec.cryptosense.activities.OnBoardActivity
import com.cytetec.cryptosense.activities.SenseActivity
import com.cytetec.cryptosense.databinding.ActivitySignInBinding
import com.cytetec.cryptosense.databinding.DialogReferralBinding
import com.cytetec.cryptosense.utils.System
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * SignInActivity is the class used for sign in the user.
 */
class SignInActivity : SenseActivity() {
    /**
     * Inflated on first access. onCreate hands the root to setContentView before setViews touches
     * any child view.
     */
    private val binding by lazy { ActivitySignInBinding.inflate(layoutInflater) }

    /**
     * Launcher for the sign in process activities, handling their result.
     * @see registerForActivityResult
     * @see ActivityResultContracts.StartActivityForResult
     */
    val signInActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                // Any other result code, including a cancel with no data, goes to onError.
                Activity.RESULT_OK -> userIsSignedIn(result.data)
                else -> onError(result.data)
            }
        }

    /**
     * This method is called when any sign in fails.
     * @param data Intent The data of the intent.
     */
    private fun onError(data: Intent?) {
        // An "error" extra from the sign-in activity takes precedence. A missing extra or null
        // data falls back to the generic message.
        Snackbar.make(binding.root, data?.getStringExtra("error") ?: getString(R.string.sign_in_process_activity_unexpected_error), Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Open the dialog containing the referral text field.
     * @see setReferral
     */
    private fun openReferralDialog() {
        val dialogBinding = DialogReferralBinding.inflate(layoutInflater)
        MaterialAlertDialogBuilder(this, R.style.Theme_Dialog)
            .setView(dialogBinding.root)
            .setTitle(getString(R.string.sign_in_activity_referral_dialog_title))
            .setMessage(getString(R.string.sign_in_activity_referral_dialog_description))
            .setNegativeButton(resources.getString(R.string.common_cancel)) { dialogInterface: DialogInterface, _: Int ->
                dialogInterface.dismiss()
            }
            .setPositiveButton(resources.getString(R.string.common_confirm)) { dialogInterface: DialogInterface, _: Int ->
                val referral = dialogBinding.referralEdit.text.toString()
                // Blank or whitespace-only input is ignored, so an earlier referral stays in
                // place. The dialog is dismissed either way.
                if (!referral.isBlank()) {
                    setReferral(referral)
                }
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * Set the legal text at the bottom of the sign in page and create the links to the terms and conditions and privacy policy.
     */
    private fun setLegalText() {
        val spannableBuilder = SpannableStringBuilder(getString(R.string.sign_in_activity_legal))

        // Each span starts at the builder length minus the piece just appended. It must be set
        // right after that append, before anything else is added.
        spannableBuilder.append(getString(R.string.sign_in_activity_terms))
        spannableBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@SignInActivity, LegalActivity::class.java).putExtra("document", "terms_and_conditions"))
                overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
            }
        }, spannableBuilder.length - getString(R.string.sign_in_activity_terms).length, spannableBuilder.length, 0)
        spannableBuilder.append(getString(R.string.sign_in_activity_and))
        spannableBuilder.append(getString(R.string.sign_in_activity_privacy))
        spannableBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@SignInActivity, LegalActivity::class.java).putExtra("document", "privacy_policy"))
                overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
            }
        }, spannableBuilder.length - getString(R.string.sign_in_activity_privacy).length, spannableBuilder.length, 0)

        // Without a LinkMovementMethod, taps never reach the ClickableSpans.
        binding.legalText.movementMethod = LinkMovementMethod.getInstance()
        binding.legalText.setText(spannableBuilder, TextView.BufferType.SPANNABLE)
    }

    /**
     * Set the referral text at the buttom of the sign in page and enable the delete button to remove it completely.
     * @see openReferralDialog
     */
    private fun setReferral(referral: String) {
        val spannableBuilder = SpannableStringBuilder(getString(R.string.sign_in_activity_referral_code))
        // The referral sits between the two fixed strings, and only the referral is bolded.
        spannableBuilder.append(referral)
        spannableBuilder.append(getString(R.string.sign_in_activity_referral_account))

        val text = spannableBuilder.toString()
        val index = text.indexOf(referral, getString(R.string.sign_in_activity_referral_code).length)
        spannableBuilder.setSpan(StyleSpan(Typeface.BOLD), index, index + referral.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The tag keeps the bare code, without the surrounding text. startSignInProcess reads it
        // back from here.
        binding.referralText.setTag(R.string.sign_in_activity_referral_tag, referral)
        binding.referralText.setText(spannableBuilder, TextView.BufferType.SPANNABLE)

        binding.referralContainer.visibility = View.VISIBLE
        // Calling setReferral again replaces both the tag and this listener. Delete clears the tag
        // to null, so no referral extra is sent afterwards.
        binding.deleteButton.setOnClickListener {
            binding.referralText.setTag(R.string.sign_in_activity_referral_tag, null)
            binding.referralContainer.visibility = View.GONE
        }
    }

    /**
     * Set the user info for the crash reports and saved the in the sessions values.
     * @param firebaseUser The user data.
     * @see System.setSession
     */
    private fun setSession(firebaseUser: FirebaseUser) {
        FirebaseCrashlytics.getInstance().setCustomKey("user", firebaseUser.uid)
        System.setSession(this)
    }

    private fun setViews() {
        // The referral is read only when the button is tapped, so a code set or deleted later is
        // still picked up.
        binding.googleSignInButton.setOnClickListener { startSignInProcess(SignInGoogleActivity::class.java) }

        binding.referralButton.setOnClickListener { openReferralDialog() }

        // Look for Referral Code
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        val referrerStateListener: InstallReferrerStateListener = object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Only code 0 reads the referrer. Every other code skips straight to the teardown
                // below.
                when (responseCode) {
                    // Connection established
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        val installReferrer = referrerClient.installReferrer.installReferrer
                        // A null referrer, or one of any length other than 8, is ignored and
                        // leaves the referral area unchanged.
                        if (installReferrer != null && installReferrer.length == 8) {
                            setReferral(installReferrer)
                        }
                    }
                }
                // End connection: the client is closed and can't be reused.
                referrerClient.endConnection()
            }

            override fun onInstallReferrerServiceDisconnected() {}
        }

        // Start the connection to the install referrer service
        referrerClient.startConnection(referrerStateListener)

        setLegalText()
    }

    /**
     * Take the referral code and send it to the sign in process.
     * @param activityToLaunch Class<*> The activity to start the right sign in process.
     * @see signInActivityLauncher.launch
     */
    private fun startSignInProcess(activityToLaunch: Class<*>) {
        val intent = Intent(this, activityToLaunch)
        // A null tag, meaning no referral or a deleted one, sends no "referral" extra.
        val referral = binding.referralText.getTag(R.string.sign_in_activity_referral_tag) as String?
        if (referral != null && !referral.isBlank()) {
            intent.putExtra("referral", referral)
        }
        signInActivityLauncher.launch(intent)
        // The transition must follow the launch to apply to the activity just started.
        overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
    }

    /**
     * This method is called when the user has been signed in.
     * @param data Intent The data of the intent.
     */
    private fun userIsSignedIn(data: Intent?) {
        // A null current user skips setSession, but navigation still happens.
        FirebaseAuth.getInstance().currentUser?.let { setSession(it) }
        val intent: Intent
        // Only an explicit true "new_user" extra leads to onboarding. A missing extra or null data
        // goes to MainActivity.
        if (data?.getBooleanExtra("new_user", false) == true) {
            intent = Intent(this, OnBoardActivity::class.java)
        } else {
            intent = Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
        // Finishing removes sign-in from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setViews starts the install-referrer lookup, so it runs only after the content view is
        // attached.
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setViews()
    }
}
