/*
 * Runs one withdrawal through the Firebase callable function "transaction_v2" and shows its
 * outcome. onCreate calls setViews. It either fails at once when a VPN is detected, or builds a
 * request from the ad SDK's country code and the intent's coin, then reuses a retained call or
 * starts a new one. The completion listener sends the outcome to onTransactionSuccess or
 * onTransactionError. Each sets the activity result, changes the animation and text, and ends in
 * transactionFinished, which reveals the button that closes the screen.
 */
package com.cytetec.cryptosense.activities

import android.app.Activity
import android.os.Bundle
import androidx.core.view.isVisible
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.tasks.Task
import com.google.firebase.functions.HttpsCallableResult
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityWithdrawProcessBinding
import com.cytetec.cryptosense.models.Coin
import com.cytetec.cryptosense.utils.JsonSerialization.Companion.toJsonObject
import com.cytetec.cryptosense.utils.System
import org.json.JSONObject
import java.math.BigDecimal

class WithdrawProcessActivity : SenseActivity() {
    /**
     * Inflated on first use; onCreate must set it as the content view before setViews writes to
     * its views.
     */
    private val binding by lazy {ActivityWithdrawProcessBinding.inflate(layoutInflater)}
    /** The transaction call, handed to the next instance when this one is recreated, so it is sent once. */
    private var transaction: Task<HttpsCallableResult>? = null

    private fun onTransactionError(error : String?) {
        setResult(Activity.RESULT_CANCELED)

        binding.processLottie.setAnimation(R.raw.lottie_error)

        // The error is matched against code strings from resources, and each known code gets its
        // own explanation inside the contact template. A null error gets the unexpected-error
        // text. Any other string, such as an exception message, is inserted verbatim.
        val message = if (error == getString(R.string.withdraw_process_activity_vpn_error_code))
            String.format(getString(R.string.withdraw_process_activity_contact_error),
                getString(R.string.withdraw_process_activity_vpn_error))
        else if (error == getString(R.string.withdraw_process_activity_device_error_code))
            String.format(getString(R.string.withdraw_process_activity_contact_error),
                getString(R.string.withdraw_process_activity_device_error))
        else if (error == getString(R.string.withdraw_process_activity_account_error_code))
            String.format(getString(R.string.withdraw_process_activity_contact_error),
                getString(R.string.withdraw_process_activity_account_error))
        else if (error == null)
            String.format(getString(R.string.withdraw_process_activity_contact_error),
                getString(R.string.withdraw_process_activity_unexpected_error))
        else
            String.format(getString(R.string.withdraw_process_activity_contact_error), error)

        binding.processText.text = message
        binding.concludeButton.text = getString(R.string.withdraw_process_activity_button_error)

        transactionFinished()
    }

    private fun onTransactionSuccess(response : JSONObject?) {
        // A call that succeeded but whose data could not be turned into an object is shown as an
        // unexpected error, with RESULT_CANCELED.
        if (response == null) {
            onTransactionError(null)
            return
        }

        setResult(Activity.RESULT_OK)

        // Both keys must be present, since org.json's getString throws otherwise. toPlainString
        // avoids exponent notation, so "1E-8" is shown as "0.00000001".
        val amount = BigDecimal(response.getString("coin_amount")).toPlainString()
        val coin = response.getString("coin")

        binding.processLottie.setAnimation(R.raw.lottie_success)

        binding.processText.text =
            String.format(getString(R.string.withdraw_process_activity_success), "$amount $coin")

        binding.concludeButton.text =
            getString(R.string.withdraw_process_activity_button_success)

        transactionFinished()
    }

    private fun setViews() {
        binding.concludeButton.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_back,0,0,0)

        // Checked before any request is built, so with a VPN no call is sent at all.
        if (System.isUsingVPN(this))
            onTransactionError(getString(R.string.withdraw_process_activity_vpn_error_code))
        else {
            val requestBody = JSONObject()
            val country = AppLovinSdk.getInstance(this).configuration.countryCode.uppercase()
            requestBody.put("country", country)

            val coin = intent.getParcelableExtra<Coin>("coin")
            // Sent as null when the intent carries no coin extra.
            requestBody.put("coin", coin?.name)

            // After a configuration change this reuses the previous instance's task instead of
            // calling the function again. Only a first creation starts a new call.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            transaction = lastCustomNonConfigurationInstance as Task<HttpsCallableResult>?
                ?: Firebase.functions.getHttpsCallable("transaction_v2").call(requestBody)
            transaction!!
                .addOnCompleteListener {
                    // A recreated screen's own listener shows the result instead.
                    if (isDestroyed) return@addOnCompleteListener
                    if (it.isSuccessful) {
                        onTransactionSuccess(it.result?.data?.toJsonObject())
                    } else {
                        onTransactionError(it.exception?.message)
                    }
                }
        }
    }

    private fun transactionFinished() {
        // Plays whichever animation the success or error path has just set.
        binding.processLottie.playAnimation()
        binding.concludeButton.isVisible = true

        binding.concludeButton.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.pull_left_semi, R.anim.pull_left)
        }
    }

    /**
     * Hands the pending or finished task to the recreated activity. If the task is already
     * finished, the new listener fires right away.
     */
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onRetainCustomNonConfigurationInstance(): Any? = transaction

    // Back navigation is blocked until the transaction has finished
    override fun onBackPressed() {
        // The button's visibility is the finished flag, since only transactionFinished makes it
        // visible.
        if (binding.concludeButton.isVisible)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setViews()
    }
}
