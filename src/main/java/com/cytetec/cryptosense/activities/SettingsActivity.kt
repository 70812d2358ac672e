/*
 * Shows the settings screen, where the user picks a theme, coin and currency, enters a Coinbase
 * account email and, where AppLovin says it applies, changes ad consent. Each row's click opens a
 * dialog, and the choice is written to Manager or AppLovin and shown at once in that row's image
 * or text. The Coinbase dialog checks the email locally, then calls a Firebase callable function.
 * While the call runs, the field is locked under a shimmer; on success the dialog closes, and on
 * failure a shaken error label appears. onCreate must attach the layout before setViews wires its
 * views.
 */
package com.cytetec.cryptosense.activities

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivitySettingsBinding
import com.cytetec.cryptosense.databinding.DialogCoinbaseBinding
import com.cytetec.cryptosense.dialogs.CoinDialog
import com.cytetec.cryptosense.dialogs.CurrencyDialog
import com.cytetec.cryptosense.models.Coin
import com.cytetec.cryptosense.models.Currency
import com.cytetec.cryptosense.utils.Manager
import com.cytetec.cryptosense.utils.System
import com.cytetec.cryptosense.utils.UserData
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import org.json.JSONObject

class SettingsActivity : SenseActivity() {
    /**
     * Lazy, so the first access in onCreate's setContentView inflates the one binding that every
     * other method then reads.
     */
    private val binding by lazy { ActivitySettingsBinding.inflate(layoutInflater) }

    private val manager by lazy { Manager(this) }

    /**
     * Failure path of updateUserCoinbase: it undoes the loading state set there so the user can
     * edit and retry, and the dialog stays open.
     */
    private fun onUpdateCoinbaseError(dialogBinding: DialogCoinbaseBinding) {
        dialogBinding.coinbaseShimmer.hideShimmer()
        dialogBinding.coinbaseEdit.isEnabled = true

        val errorMessage = getString(R.string.settings_activity_coinbase_account_error)
        shakeCoinbase(dialogBinding, errorMessage)
    }

    /**
     * Only the screen's description text is updated, from the value that was sent rather than from
     * any server response.
     */
    private fun onUpdateCoinbaseSuccess(dialog: DialogInterface, coinbaseAccount: String) {
        binding.coinbaseDescriptionText.text = coinbaseAccount
        dialog.dismiss()
    }

    private fun openCoinDialog() {
        val coinDialog = CoinDialog(this).apply {
            // The coin is stored by its name in manager, and the row image is updated before the
            // dialog closes.
            onCoinSelected = { coin ->
                manager.coin = coin.name
                binding.coinImage.setImageResource(coin.image)
                dismiss()
            }
        }

        coinDialog.show()
    }

    private fun openCoinbaseDialog() {
        val dialogBinding = DialogCoinbaseBinding.inflate(layoutInflater)
            .apply {
                // The shimmer starts hidden; updateUserCoinbase shows it only while a request is
                // running.
                coinbaseShimmer.hideShimmer()

                coinbaseEdit.apply {
                    // Prefills the stored account, or an empty field when none is stored.
                    val account = UserData.getData(this@SettingsActivity, "coinbase") ?: ""
                    setText(account)

                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                            val edit = coinbaseEdit.text.toString()

                            // Clears the error label once the text becomes a non-blank valid
                            // email; only shakeCoinbase shows it again.
                            if (coinbaseEdit.visibility == View.VISIBLE
                                && !edit.isBlank()
                                && System.isValidEmail(edit)) {
                                    coinbaseText.visibility = View.GONE
                            }
                        }

                        override fun beforeTextChanged(
                            charSequence: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) { }

                        override fun onTextChanged(
                            charSequence: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) { }
                    })
                }
            }

        // The positive button's click is handled in the show listener so the dialog stays open on invalid input
        val dialog = MaterialAlertDialogBuilder(this, R.style.Theme_Dialog)
            .setView(dialogBinding.root)
            .setTitle(getString(R.string.settings_activity_coinbase_account))
            .setNegativeButton(resources.getString(R.string.common_cancel)) { dialogInterface, _ -> dialogInterface.dismiss() }
            .setPositiveButton(resources.getString(R.string.common_confirm)) { _, _ -> }
            .create()

        // getButton has no button to return until the dialog is shown, so the listener is attached
        // here.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val coinbaseAccount = dialogBinding.coinbaseEdit.text.toString()

                // Blank input is rejected before the email check, and nothing is sent to the
                // backend unless both checks pass.
                if (coinbaseAccount.isBlank() || !System.isValidEmail(coinbaseAccount)) {
                    val errorMessage = getString(R.string.settings_activity_coinbase_account_invalid)
                    shakeCoinbase(dialogBinding, errorMessage)
                } else {
                    updateUserCoinbase(dialogBinding, dialog, coinbaseAccount)
                }
            }
        }

        dialog.show()
    }

    /**
     * Either choice records consent with AppLovin, refreshes the privacy row and sets
     * manager.showPrivacy to false; dismissing without a choice changes nothing.
     */
    private fun openConsentDialog() {
        MaterialAlertDialogBuilder(this, R.style.Theme_Dialog)
            .setTitle(getString(R.string.main_activity_gdpr_title))
            .setMessage(getString(R.string.main_activity_gdpr_description))
            .setNegativeButton(getString(R.string.main_activity_gdpr_decline)) { _, _ ->
                AppLovinPrivacySettings.setHasUserConsent(false, this)
                updatePrivacyLayout(false)
                manager.showPrivacy = false
            }
            .setPositiveButton(getString(R.string.main_activity_gdpr_accept)) { _, _ ->
                AppLovinPrivacySettings.setHasUserConsent(true, this)
                updatePrivacyLayout(true)
                manager.showPrivacy = false
            }
            .show()
    }

    private fun openCurrencyDialog() {
        val currencyDialog = CurrencyDialog(this).apply {
            onCurrencySelected = { currency ->
                manager.currency = currency.name
                binding.currencyImage.setImageResource(currency.image)
                dismiss()
            }
        }

        currencyDialog.show()
    }

    /**
     * The privacy row becomes visible only here, and setViews calls this only when AppLovin
     * reports that consent applies.
     */
    private fun setPrivacyLayout() {
        val hasUserConsent = AppLovinPrivacySettings.hasUserConsent(this)
        updatePrivacyLayout(hasUserConsent)

        binding.privacyLayout.visibility = View.VISIBLE

        binding.gdprLayout.setOnClickListener { openConsentDialog() }
    }

    private fun setViews() {
        System.loadFooterAd(this, binding.footerLayout)

        // A click on the whole row is forwarded to the switch, so it toggles and fires the
        // switch's change listener.
        binding.themeLayout.setOnClickListener { binding.themeSwitch.performClick() }

        binding.themeSwitch.apply {
            // Set before the listener is attached, so the initial state does not reapply a theme.
            // A stored theme of 0 leaves the switch unchecked; any other value, such as 2, checks
            // it, and toggling then writes only 0 or 1.
            isChecked = manager.theme != 0

            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) System.setApplicationTheme(this@SettingsActivity, 1)
                else System.setApplicationTheme(this@SettingsActivity, 0)
            }
        }

        // Builds a Coin from the stored name only to read its drawable for the row.
        Coin(this, manager.coin)
            .apply { binding.coinImage.setImageResource(image) }

        binding.coinLayout.setOnClickListener { openCoinDialog() }

        Currency(this, manager.currency)
            .apply { binding.currencyImage.setImageResource(image) }

        binding.currencyLayout.setOnClickListener { openCurrencyDialog() }

        val coinbaseAccount = UserData.getData(this, "coinbase")
        // The stored account replaces the description text only when it is non-empty; otherwise
        // the layout's own text stays.
        if (!coinbaseAccount.isNullOrEmpty()) {
            binding.coinbaseDescriptionText.text = coinbaseAccount
        }

        binding.coinbaseLayout.setOnClickListener { openCoinbaseDialog() }

        val applovinSdk = AppLovinSdk.getInstance(this)

        // The consent row is offered only when the SDK configuration reports APPLIES; in every
        // other state it is never set up.
        if (applovinSdk.configuration.consentDialogState == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
            setPrivacyLayout()
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Both local validation failures and backend failures route here, reusing coinbaseText as the
     * error label.
     */
    private fun shakeCoinbase(dialogBinding: DialogCoinbaseBinding, errorMessage: String) {
        val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)

        dialogBinding.coinbaseText.text = errorMessage
        dialogBinding.coinbaseText.visibility = View.VISIBLE
        dialogBinding.coinbaseText.startAnimation(shakeAnimation)
    }

    private fun updatePrivacyLayout(hasUserConsent: Boolean) {
        binding.gdprDescriptionText.text = getString(
            if (hasUserConsent) R.string.settings_activity_privacy_gdpr_accepted
            else R.string.settings_activity_privacy_gdpr_declined
            )

        binding.gdprImage.setImageResource(if (hasUserConsent) R.drawable.ic_agree
        else R.drawable.ic_disagree)
    }

    /**
     * Shows the shimmer and disables the field, then hands the outcome to onUpdateCoinbaseSuccess
     * or onUpdateCoinbaseError.
     */
    private fun updateUserCoinbase(
        dialogBinding: DialogCoinbaseBinding,
        dialog: DialogInterface,
        coinbaseAccount: String) {
        dialogBinding.coinbaseShimmer.showShimmer(true)
        dialogBinding.coinbaseEdit.isEnabled = false

        // Sends the account to the "coinbase_v2" backend function
        val jsonObject = JSONObject().put("coinbase", coinbaseAccount)
        // The completion listener runs on both success and failure; the call's returned data is
        // ignored, and only it.isSuccessful decides the path.
        Firebase.functions.getHttpsCallable("coinbase_v2").call(jsonObject)
            .addOnCompleteListener {
                if (it.isSuccessful) onUpdateCoinbaseSuccess(dialog, coinbaseAccount)
                else onUpdateCoinbaseError(dialogBinding)
            }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The exit animation is set right after super.onBackPressed, which starts the finish; the
        // toolbar's back arrow takes this same path.
        overridePendingTransition(R.anim.pull_left_semi, R.anim.pull_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Runs after setContentView, so the listeners and images are set on the views that are on
        // screen.
        setViews()
    }
}
