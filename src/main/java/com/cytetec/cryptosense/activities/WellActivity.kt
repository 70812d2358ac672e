/*
 * Shows a well code and its SENSE balance, creating the code when none is stored. On start,
 * setViews either passes the stored code to setWell or enters createWell, which draws ids from
 * System.generateRandomId(8) and checks Firestore's wells collection until one is free, then asks
 * the well_v2 function to create it. setWell reads the well's sense field and, when it is
 * positive, arms the redeem button; confirming calls redeem_v2 while a 2-second animation counts
 * the shown number down. The redeem layout's alpha acts as a busy flag: 0.5 while a redeem is in
 * flight, 1 otherwise.
 */
package com.cytetec.cryptosense.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.provider.Telephony
import android.view.View
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.snackbar.Snackbar
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityWellBinding
import com.cytetec.cryptosense.dialogs.ReferralsDialog
import com.cytetec.cryptosense.utils.System
import com.cytetec.cryptosense.utils.UserData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import kotlin.math.roundToLong
import org.json.JSONObject

/**
 * Shows the user's well code, lets them share it and redeem the SENSE stored in it.
 */

class WellActivity : SenseActivity() {

    /**
     * Inflated on first access, which happens in onCreate's setContentView; every later view
     * access reuses this same binding.
     */
    private val binding: ActivityWellBinding by lazy {
        ActivityWellBinding.inflate(layoutInflater)
    }

    /**
     * An existing document means the id is taken, so createWell() draws a new one, repeating until
     * a lookup finds none. A failed lookup falls into the else branch just like a free id.
     * Callbacks run on the main thread because they lead to view changes.
     */
    private fun checkWell(well: String) {
        Firebase.firestore
            .collection("wells")
            .document(well)
            .get()
            .addOnCompleteListener(TaskExecutors.MAIN_THREAD, OnCompleteListener<DocumentSnapshot> { task ->
                if (task.isSuccessful && System.snapshotExists(task.result)) {
                    createWell()
                }
                else {
                    createWell(well)
                }
            })
    }

    private fun copyToClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Well", binding.wellText.text.toString())
        clipboard.setPrimaryClip(clip)

        val snackbar = Snackbar.make(binding.copyButton, getString(R.string.well_activity_share_copy), Snackbar.LENGTH_SHORT)
        // Lifts the snackbar by the footer's height so it appears above the footer ad instead of
        // covering it.
        snackbar.view.translationY = -(binding.footerLayout.height.toFloat())
        snackbar.show()
    }

    /**
     * Starts the id search for a fresh code; the overload taking a string does the actual
     * creation.
     */
    private fun createWell() {
        checkWell(System.generateRandomId(8))
    }

    private fun onCreateWellError() {
        binding.codeError.visibility = View.VISIBLE
    }

    /**
     * Reverses the countdown started in updateWellsSense, counting back up from 0 to sense. Alpha
     * returns to 1, so the still-attached click listener accepts another try.
     */
    private fun onRedeemWellError(sense: Long) {
        startSenseCountDown(sense, false)
        binding.redeemLayout.alpha = 1F
        binding.redeemText.text = getString(R.string.well_activity_redeem_error)
    }

    /**
     * RESULT_OK tells the caller a redeem happened. Removing the click listener stops the same
     * balance from being redeemed twice, and the shown balance becomes 0.
     */
    private fun onRedeemWellSuccess(sense: Long) {
        setResult(Activity.RESULT_OK)
        binding.redeemLayout.alpha = 1F
        binding.redeemLayout.setOnClickListener(null)
        binding.loadingText.text =
            String.format(getString(R.string.well_activity_loading_sense), 0)
        binding.redeemText.text = String.format(
            getString(R.string.well_activity_redeem_success), sense
        )
    }

    private fun openEmailIntent(well: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            // The rfc822 type steers the chooser toward apps that handle email messages.
            type = "message/rfc822"
            putExtra(
                Intent.EXTRA_EMAIL, arrayOf("")
            )
            putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.well_activity_referral_subject)
            )
            putExtra(
                Intent.EXTRA_TEXT, String.format(
                    getString(R.string.well_activity_referral_message), well
                )
            )
        }

        startActivity(Intent.createChooser(intent, getString(R.string.well_activity_referral_chooser)))
    }

    private fun openHelpDialog(): Boolean {
        MaterialAlertDialogBuilder(this, R.style.Theme_Dialog)
            .setTitle(getString(R.string.well_activity_question))
            .setMessage(getString(R.string.well_activity_explanation))
            .setPositiveButton(resources.getString(R.string.common_confirm)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()

        return true
    }

    private fun openReferralsDialog(): Boolean {
        ReferralsDialog(this).show()

        return true
    }

    private fun openSmsIntent(well: String) {
        // Null when no default SMS app is set; the intent then stays untargeted and any app
        // accepting plain text can handle it.
        val smsPackageName = Telephony.Sms.getDefaultSmsPackage(this)

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(
                Intent.EXTRA_TEXT, String.format(
                    getString(R.string.well_activity_referral_message), well
                )
            )

            smsPackageName?.let {
                `package` = smsPackageName
            }
        }

        startActivity(intent)
    }

    private fun redeemConfirmation(sense: Long) {
        // Asks before spending the balance; only the positive button starts updateWellsSense.
        MaterialAlertDialogBuilder(this, R.style.Theme_Dialog)
            .setTitle(getString(R.string.well_activity_redeem_dialog_title))
            .setMessage(
                String.format(
                    getString(R.string.well_activity_redeem_dialog_description), sense
                )
            )
            .setNegativeButton(resources.getString(R.string.common_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(resources.getString(R.string.common_confirm)) { dialog, _ ->
                updateWellsSense(sense)
                dialog.dismiss()
            }
            .show()
    }

    private fun redeemIsEnabled(sense: Long) {
        binding.redeemText.visibility = View.VISIBLE
        binding.redeemLayout.setOnClickListener {
            // Clicks count only while alpha is exactly 1, so taps during an in-flight redeem
            // (alpha 0.5) are ignored.
            if (binding.redeemLayout.alpha == 1F) {
                redeemConfirmation(sense)
            }
        }
    }

    private fun setViews() {
        System.loadFooterAd(this, binding.footerLayout)

        // setWell returns Unit, not null, so the elvis branch runs only when no well is stored.
        UserData.getData(this, "well")?.let {
            setWell(it)
        } ?: createWell()

        // events
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.toolbar.setOnMenuItemClickListener {
            // Each branch yields the Boolean the listener must return: true when handled, false
            // for any other item.
            when (it.itemId) {
                R.id.help_button -> openHelpDialog()
                R.id.referrals_button -> openReferralsDialog()
                else -> false
            }
        }
    }

    /**
     * The code and share actions are shown at once; only the balance waits for the Firestore read,
     * and a failed read shows the loading error instead.
     */
    private fun setWell(well: String) {
        Firebase.firestore
            .collection("wells")
            .document(well)
            .get()
            .addOnCompleteListener(TaskExecutors.MAIN_THREAD, OnCompleteListener<DocumentSnapshot> { task ->
                if (task.isSuccessful) {
                    setWellsSense(task.result)
                }
                else {
                    binding.loadingText.text = getString(R.string.well_activity_loading_error)
                }
            })

        // The referrals item becomes visible only once a well code exists.
        binding.toolbar.menu.findItem(R.id.referrals_button).isVisible = true
        binding.wellShimmer.hideShimmer()
        binding.shareLayout.visibility = View.VISIBLE
        binding.wellText.text = well
        binding.qrCodeButton.visibility = View.VISIBLE
        binding.qrCodeButton.setOnClickListener {
            startActivity(Intent(this, QRCodeActivity::class.java).putExtra("well", well))
            overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
        }
        binding.copyButton.visibility = View.VISIBLE
        binding.copyButton.setOnClickListener { copyToClipboard() }
        binding.smsButton.setOnClickListener { openSmsIntent(well) }
        binding.emailButton.setOnClickListener { openEmailIntent(well) }
    }

    private fun setWellsSense(snapshot: DocumentSnapshot?) {
        // Null when the snapshot is null or the field is missing or not a number; each of these
        // cases shows the loading error.
        val sense: Long? = snapshot?.getLong("sense")

        when (sense) {
            null -> binding.loadingText.text = getString(R.string.well_activity_loading_error)
            else -> {
                binding.loadingText.text = String.format(
                    getString(R.string.well_activity_loading_sense), sense
                )
                binding.senseProgress.visibility = View.GONE
                binding.senseText.text = sense.toString()

                // A zero balance is still displayed but leaves redeem disarmed, since redeemText
                // is made visible only in redeemIsEnabled.
                if (sense > 0) {
                    redeemIsEnabled(sense)
                }
            }
        }
    }

    /**
     * Generate a scrolling effect through all digits of [sense] from 0 to [sense] or vice versa.
     *
     * @param sense The adjusted SENSE.
     * @param countDown When true the counting effect runs from [sense] down to 0, otherwise from 0 up to [sense].
     */

    private fun startSenseCountDown(sense: Long, countDown: Boolean) {
        val animator = ValueAnimator()

        if (countDown) {
            animator.setObjectValues(sense, 0L)
        } else {
            animator.setObjectValues(0L, sense)
        }

        animator.addUpdateListener {
            binding.senseText.text = it.animatedValue.toString()
        }
        // Linear interpolation rounded to whole SENSE. Counting down from 500 to 0 at fraction
        // 0.25 gives 500 + 0.25 × (−500) = 375.
        animator.setEvaluator { fraction, start, end ->
            val startFloat = (start as Long).toFloat()

            (startFloat + fraction * (end as Long - start)).roundToLong()
        }

        animator.duration = 2000
        animator.start()
    }

    private fun updateWellsSense(sense: Long) {
        // Dropping alpha to 0.5 blocks further clicks in redeemIsEnabled until onRedeemWellError
        // restores it.
        binding.redeemLayout.alpha = 0.5F
        binding.redeemText.text = getString(R.string.well_activity_redeeming)
        // redeem_v2 is called with no payload. A listener added without an executor runs on the
        // main thread, where the result handlers change views.
        Firebase.functions
            .getHttpsCallable("redeem_v2").call(null)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    onRedeemWellSuccess(sense)
                }
                else {
                    onRedeemWellError(sense)
                }
            }

        // The countdown starts immediately rather than on completion, so the number drops while
        // the call is in flight.
        startSenseCountDown(sense, true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed() so the closing slide plays as the activity finishes.
        overridePendingTransition(R.anim.pull_left_semi, R.anim.pull_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the content view inflates the lazy binding before setViews wires its views.
        setContentView(binding.root)
        setViews()
    }

    /**
     * On success setWell reads the new document back. On failure only the error view is shown, and
     * no new id is tried.
     */
    private fun createWell(well: String) {
        val json = JSONObject()

        json.put("well", well)

        Firebase.functions
            .getHttpsCallable("well_v2").call(json)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    setWell(well)
                }
                else {
                    onCreateWellError()
                }
            }
    }
}
