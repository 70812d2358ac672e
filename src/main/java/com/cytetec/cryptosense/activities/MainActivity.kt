/*
 * Home screen that shows the signed-in user's avatar and sense balance, opens the three game
 * activities, and shows help and GDPR consent dialogs. onCreate sets the layout and runs setViews
 * once for the footer ad, the consent check and the click listeners. onResume calls getUserData
 * every time the screen comes back. getUserData reads the user's Firestore document, stores it
 * through UserData, and setUserSense then shows the balance read back from UserData. An OK result
 * on accountActivityLauncher with a true "logout" extra closes this activity.
 */
package com.cytetec.cryptosense.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import coil.load
import coil.transform.CircleCropTransformation
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityMainBinding
import com.cytetec.cryptosense.databinding.DialogHelpBinding
import com.cytetec.cryptosense.dialogs.UserDialog
import com.cytetec.cryptosense.games.FlipSenseActivity
import com.cytetec.cryptosense.games.SlidingSenseActivity
import com.cytetec.cryptosense.games.SlotActivity
import com.cytetec.cryptosense.utils.Manager
import com.cytetec.cryptosense.utils.System
import com.cytetec.cryptosense.utils.UserData

/**
 * A class that uses [ActivityMainBinding] for display.
 */
class MainActivity : SenseActivity() {

    // Field for data binding
    private val binding by lazy { ActivityMainBinding.inflate(layoutInflater) }

    // Field for the manager
    private val manager: Manager by lazy { Manager(this) }

    // Activity Launchers
    val accountActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only a RESULT_OK result reaches userLogout, so a cancelled result leaves this screen
            // open whatever extras it carries.
            val data = result.data
            userLogout(data)
        }
    }

    /**
     * Gets user's data.
     */
    private fun getUserData() {
        // The matching hideShimmer() call is in setUserSense after a successful user read. With no
        // signed-in user, or a failed read, the shimmer stops on the text already shown.
        binding.userShimmer.showShimmer(true)

        // The let block returns the Task from addOnFailureListener, which is never null, so the
        // elvis branch runs only when no user is signed in. The document read is keyed by the auth
        // uid.
        val authUser = FirebaseAuth.getInstance().currentUser
        authUser?.let {
            val userReference = Firebase.firestore
                .collection("users")
                .document(it.uid)
            // Both listeners run on the main thread through TaskExecutors.MAIN_THREAD, so they can
            // change views directly. setData must come before setUserSense because the displayed
            // value is read back from UserData, not from the snapshot.
            userReference.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD) { user ->
                UserData.setData(this, user)
                setUserSense()
            }.addOnFailureListener(TaskExecutors.MAIN_THREAD) { binding.userShimmer.hideShimmer() }
        } ?: binding.userShimmer.hideShimmer()
    }

    /**
     * Open the consent dialog.
     */
    private fun openConsentDialog() {
        // Both buttons record the choice with AppLovin and clear manager.showPrivacy, so setViews
        // will not open the dialog again. Dismissing the dialog without pressing a button leaves
        // the flag set, and the dialog is asked again the next time setViews runs.
        MaterialAlertDialogBuilder(this, R.style.Theme_Dialog)
            .setTitle(getString(R.string.main_activity_gdpr_title))
            .setMessage(getString(R.string.main_activity_gdpr_description))
            .setNegativeButton(getString(R.string.main_activity_gdpr_decline)) { _, _ ->
                AppLovinPrivacySettings.setHasUserConsent(false, this)
                manager.showPrivacy = false
            }
            .setPositiveButton(getString(R.string.main_activity_gdpr_accept)) { _, _ ->
                AppLovinPrivacySettings.setHasUserConsent(true, this)
                manager.showPrivacy = false
            }
            .show()
    }

    /**
     * Opens a dialog for informing the user about the help of game.
     *
     * @param help Game that user wants to learn how to play.
     */
    private fun openHelpDialog(help: Help) {
        // Every image and text choice below tests help == FLIP_SENSE, so any other value, which
        // here is only SLIDING_SENSE, gets the sliding-sense resources.
        val dialogBinding = DialogHelpBinding.inflate(layoutInflater)

        val errorImage =
            ContextCompat.getDrawable(
                this,
                if (help == Help.FLIP_SENSE) R.drawable.img_help_flip_sense_error
                else R.drawable.img_help_sliding_sense_error
            )
        dialogBinding.errorImage.load(errorImage)

        val successImage =
            ContextCompat.getDrawable(
                this,
                if (help == Help.FLIP_SENSE) R.drawable.img_help_flip_sense_success
                else R.drawable.img_help_sliding_sense_success
            )
        dialogBinding.successImage.load(successImage)

        dialogBinding.explanation1Text.text =
            if (help == Help.FLIP_SENSE) getString(R.string.main_activity_flip_sense_help_1)
            else getString(R.string.main_activity_sliding_sense_help_1)

        dialogBinding.explanation2Text.text =
            if (help == Help.FLIP_SENSE) getString(R.string.main_activity_flip_sense_help_2)
            else getString(R.string.main_activity_sliding_sense_help_2)

        dialogBinding.explanation3Text.text =
            if (help == Help.FLIP_SENSE) getString(R.string.main_activity_flip_sense_help_3)
            else getString(R.string.main_activity_sliding_sense_help_3)

        val gameName = if (help == Help.FLIP_SENSE) {
            getString(R.string.main_activity_flip_sense)
        } else {
            getString(R.string.main_activity_sliding_sense)
        }

        // The title fills the main_activity_help format string with the chosen game's name; this
        // dialog uses the default theme, not Theme_Dialog.
        MaterialAlertDialogBuilder(this)
            .setView(dialogBinding.root)
            .setTitle(String.format(getString(R.string.main_activity_help), gameName))
            .show()
    }

    /**
     * Sets the user's sense on the sense text.
     */
    private fun setUserSense() {
        // Setting points
        binding.senseText.text = String.format(
            getString(R.string.main_activity_getting_points),
            UserData.getSense(this)
        )
        binding.userShimmer.hideShimmer()
    }

    /**
     * Sets views for activity.
     */
    private fun setViews() {
        // Loading ad
        System.loadFooterAd(this, binding.footerLayout)

        // If application needs to show to GDPR consent.
        if (AppLovinSdk.getInstance(this).configuration.consentDialogState
            == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
            // The dialog opens only when AppLovin reports that consent applies and showPrivacy is
            // still set. If either check fails, the consent step is skipped.
            if (manager.showPrivacy) {
                openConsentDialog()
            }
        }

        val authUser = FirebaseAuth.getInstance().currentUser

        // Setting photo url to avatar image
        binding.avatarImage.load(authUser?.photoUrl) {
            crossfade(500)
            transformations(CircleCropTransformation())
        }

        // Opening user dialog when avatar clicked
        binding.avatarImage.setOnClickListener {
            val userDialog = UserDialog(this, this)
            userDialog.show()
        }

        binding.flipSenseLayout.setOnClickListener {
            startActivity(Intent(this, FlipSenseActivity::class.java))
            // Each game launch uses the right-sliding enter pair; LegalActivity's onBackPressed
            // uses the matching left-sliding pair on exit.
            overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
        }

        binding.flipSenseHelpButton.setOnClickListener {
            openHelpDialog(Help.FLIP_SENSE)
        }

        binding.slidingSenseLayout.setOnClickListener {
            startActivity(Intent(this, SlidingSenseActivity::class.java))
            overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
        }

        binding.slidingSenseHelpButton.setOnClickListener {
            openHelpDialog(Help.SLIDING_SENSE)
        }

        // Open slot activity.
        binding.slotButton.setOnClickListener {
            startActivity(Intent(this, SlotActivity::class.java))
            overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
        }
    }

    /**
     * Checked that user logged out.
     */
    private fun userLogout(data: Intent?) {
        // Comparing with true handles a null Intent or a missing extra: both give a value other
        // than true, so the activity stays open.
        if (data?.getBooleanExtra("logout", false) == true) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setViews()
    }

    /**
     * Runs on every resume, not only at creation, so the balance refreshes after returning from a
     * game or another screen.
     */
    override fun onResume() {
        super.onResume()

        // Updating the user's sense value
        getUserData()
    }

    /**
     * Selects which game's images, texts and title openHelpDialog shows.
     */
    enum class Help {
        FLIP_SENSE,
        SLIDING_SENSE
    }
}
