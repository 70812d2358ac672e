/*
 * Shows the user's sense count, asks the Firebase callable "conversion" how much of the coin
 * passed in the intent it is worth, and lets the user trade once a coinbase address is stored.
 * Each onResume reruns that request unless a VPN is detected, and the answer flows through
 * onConversionSuccess or onConversionError into setCoinAmount and updateControls, which together
 * drive the trade button's state and the error text. The coinbase dialog checks that the address
 * looks like an email and saves it through the "coinbase_v2" callable. Tapping trade opens
 * WithdrawProcessActivity, and an OK result from it closes this screen with OK as well.
 */
package com.cytetec.cryptosense.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.doAfterTextChanged
import com.applovin.sdk.AppLovinSdk
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.FirebaseApp
import com.google.firebase.functions.FirebaseFunctions
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityWithdrawBinding
import com.cytetec.cryptosense.databinding.DialogCoinbaseBinding
import com.cytetec.cryptosense.models.Coin
import com.cytetec.cryptosense.utils.System
import com.cytetec.cryptosense.utils.UserData
import org.json.JSONObject
import java.util.Locale

class WithdrawActivity : SenseActivity() {
    private val binding by lazy { ActivityWithdrawBinding.inflate(layoutInflater) }
    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started; only RESULT_OK is acted on, so a cancelled process leaves
     * this screen as it was.
     */
    private val withdrawProcessActivityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK)
            transactionSuccessfully()
    }

    /**
     * Both the amount label and the button label show the same error string, and trading is
     * disabled; a null message keeps whatever error text was shown before.
     */
    private fun onConversionError(message: String?) {
        binding.coinAmountText.text = getString(R.string.withdraw_activity_error)
        binding.tradeButton.text = getString(R.string.withdraw_activity_error)
        updateControls(false, message)
    }

    /**
     * A null amount means the callable returned no data, which is handled like a failed request.
     */
    private fun onConversionSuccess(sense: Long, coin: Coin, amount: Double?) {
        if (amount == null) {
            val message = getString(R.string.withdraw_activity_error)
            onConversionError(message)
            return
        }
        setCoinAmount(sense, coin, amount)
    }

    /**
     * Re-enables the field and keeps the dialog open so the user can correct the address and
     * retry.
     */
    private fun onUpdateCoinbaseError(binding: DialogCoinbaseBinding) {
        binding.coinbaseShimmer.hideShimmer()
        binding.coinbaseEdit.isEnabled = true
        val message = getString(R.string.settings_activity_coinbase_account_error)
        shakeCoinbase(binding, message)
    }

    /**
     * Here binding is the activity's own binding, not the dialog's, so the saved address appears
     * on the main screen.
     */
    private fun onUpdateCoinbaseSuccess(dialog: DialogInterface, coinbase: String) {
        binding.coinbaseDescriptionText.text = coinbase
        // The coinbase error is shown only once an amount exists, so saving an address enables the
        // trade button only then: never while prices are pending, failed or blocked by a VPN.
        if (binding.errorText.text.toString() == getString(R.string.withdraw_activity_coinbase_error)) {
            updateControls(true, null)
        }

        dialog.dismiss()
    }

    /**
     * The local binding shadows the activity field, so every view touched in this method belongs
     * to the dialog; the shimmer runs only while a save request is pending.
     */
    private fun openCoinbaseDialog() {
        val binding = DialogCoinbaseBinding.inflate(layoutInflater)
        binding.coinbaseShimmer.hideShimmer()
        binding.coinbaseEdit.setText(UserData.getData(this, "coinbase") ?: "")

        binding.coinbaseEdit.doAfterTextChanged {
            val coinbase = binding.coinbaseEdit.text.toString()
            // This listener only hides an earlier message once the text becomes valid; it never
            // shows one.
            if (binding.coinbaseEdit.visibility == View.VISIBLE && !coinbase.isBlank() &&
                System.isValidEmail(coinbase)
            )
                binding.coinbaseText.visibility = View.GONE
        }

        val dialog = MaterialAlertDialogBuilder(this, R.style.Theme_Dialog)
            .setView(binding.root)
            .setTitle(getString(R.string.withdraw_activity_coinbase_account))
            .setNegativeButton(resources.getString(R.string.common_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(resources.getString(R.string.common_confirm)) { _, _ -> }
            .create()
        // The positive button is rebound so the dialog stays open until the address is validated
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                val coinbase = binding.coinbaseEdit.text.toString()
                // Blank input is rejected before the email check runs.
                if (coinbase.isBlank() || !System.isValidEmail(coinbase)) {
                    val message = getString(R.string.settings_activity_coinbase_account_invalid)
                    shakeCoinbase(binding, message)
                } else {
                    updateUserCoinbase(binding, dialog, coinbase)
                }
            }
        }
        dialog.show()
    }

    /**
     * Locale.US keeps a dot as the decimal separator on any device locale, and %.8f pads to eight
     * places, so 0.00012 becomes "0.00012000".
     */
    private fun setCoinAmount(sense: Long, coin: Coin, amount: Double) {
        val formattedAmount = String.format(Locale.US, "%.8f", amount)
        binding.coinAmountText.text = String.format(
            getString(R.string.withdraw_activity_amount_value), formattedAmount, coin.name
        )

        binding.tradeButton.text = String.format(
            getString(
                R.string.withdraw_activity_trade
            ), sense, formattedAmount, coin.name
        )

        // With no stored coinbase the coinbase error text is set, and onUpdateCoinbaseSuccess
        // later compares against exactly that text to decide whether to enable trading.
        if (UserData.getData(this, "coinbase") != null)
            updateControls(true, null)
        else
            updateControls(
                false,
                getString(R.string.withdraw_activity_coinbase_error)
            )
    }

    /**
     * The sense count shown here is read once at creation, while onResume reads it again for every
     * conversion request.
     */
    private fun setViews() {
        System.loadFooterAd(this, binding.footerLayout)

        val sense = UserData.getSense(this)
        binding.senseText.text = sense.toString()

        val coinbase = UserData.getData(this, "coinbase")
        if (coinbase != null && coinbase.isNotEmpty())
            binding.coinbaseDescriptionText.text = coinbase

        binding.coinbaseLayout.setOnClickListener { openCoinbaseDialog() }

        // A missing coin leaves the button without an icon and makes its click do nothing.
        val coin = intent.getParcelableExtra<Coin>("coin")
        if (coin != null) {
            binding.tradeButton.setCompoundDrawablesWithIntrinsicBounds(
                coin.image, 0,
                R.drawable.ic_forward, 0
            )
        }

        binding.tradeButton.setOnClickListener {
            if (coin != null)
                startWithdraw(coin)
        }

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun shakeCoinbase(binding: DialogCoinbaseBinding, message: String) {
        val shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)

        // The text is set before the view is made visible so the shake animates the new message.
        binding.coinbaseText.text = message
        binding.coinbaseText.visibility = View.VISIBLE
        binding.coinbaseText.startAnimation(shakeAnimation)
    }

    private fun startWithdraw(coin: Coin) {
        val intent = Intent(this, WithdrawProcessActivity::class.java)
        intent.putExtra("coin", coin)
        withdrawProcessActivityLauncher.launch(intent)
        // The transition is overridden right after launch so the new screen slides in from the
        // right.
        overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
    }

    /**
     * Passes the OK result on to whatever started this screen, then closes it.
     */
    private fun transactionSuccessfully() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun updateControls(allowTransaction: Boolean, errorMessage: String?) {
        binding.tradeButton.isEnabled = allowTransaction
        // A disabled button is drawn at half opacity; the error text is visible exactly while
        // trading is blocked.
        binding.tradeButton.alpha = if (allowTransaction) 1f else .5f
        binding.errorText.visibility = if (allowTransaction) View.GONE else View.VISIBLE
        if (errorMessage != null)
            binding.errorText.text = errorMessage
    }

    private fun updateUserCoinbase(binding: DialogCoinbaseBinding, dialog: DialogInterface,
                                   coinbase: String) {
        // Disabling the field while the request runs keeps the saved value identical to the text
        // that was sent.
        binding.coinbaseShimmer.showShimmer(true)
        binding.coinbaseEdit.isEnabled = false
        val data = JSONObject()
        data.put("coinbase", coinbase)
        // The listener is added without an executor, so it runs on the main thread and may touch
        // views directly.
        FirebaseFunctions.getInstance(FirebaseApp.getInstance()).getHttpsCallable("coinbase_v2")
            .call(data).addOnCompleteListener {
                if (it.isSuccessful) {
                    onUpdateCoinbaseSuccess(dialog, coinbase)
                } else {
                    onUpdateCoinbaseError(binding)
                }
            }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.pull_left_semi, R.anim.pull_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setViews()
    }

    override fun onResume() {
        super.onResume()

        // The VPN check comes first and returns early, so no conversion request is sent while a
        // VPN is active.
        if (System.isUsingVPN(this)) {
            val message = getString(R.string.withdraw_activity_vpn_error)
            onConversionError(message)
            return
        }

        val data = JSONObject()
        val countryCode = AppLovinSdk.getInstance(this).configuration.countryCode
        data.put("country", countryCode.uppercase())
        val sense = UserData.getSense(this)
        data.put("sense", sense)
        val coin = intent.getParcelableExtra<Coin>("coin")
        // A missing coin still sends the request with a null name, but its answer is then treated
        // as an error below.
        data.put("coin", coin?.name)
        FirebaseFunctions.getInstance(FirebaseApp.getInstance()).getHttpsCallable("conversion")
            .call(data).addOnCompleteListener {
                if (it.isSuccessful && coin != null) {
                    // The callable's data is read as text and parsed, so a result of "0.00012"
                    // yields 0.00012.
                    val amount = it.result?.data?.toString()?.toDouble()
                    onConversionSuccess(sense, coin, amount)
                } else {
                    val message = getString(R.string.withdraw_activity_error)
                    onConversionError(message)
                }
            }
    }
}
