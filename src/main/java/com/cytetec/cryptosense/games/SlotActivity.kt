/*
 * Runs a three-reel slot game that is unlocked by watching an AppLovin MAX rewarded ad. A click
 * loads the ad, and once the ad is displayed the same button is rewired to spin the reels. The
 * reels spin one after another through chained scrollSlot callbacks, then calculateSlotsValue
 * scores them and sends the score with the ad's revenue to a Firebase callable function. The
 * single scrollButton holds the flow state: each stage swaps its click listener and icon.
 * updateControl and updateProcess switch its enabled look and a status overlay, and ad failures
 * are logged through WebService.
 */
package com.cytetec.cryptosense.games

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.activities.SenseActivity
import com.cytetec.cryptosense.databinding.ActivitySlotBinding
import com.cytetec.cryptosense.services.WebService
import com.cytetec.cryptosense.views.CoinSlot

import org.json.JSONObject

import java.util.Locale

class SlotActivity : SenseActivity() {
    private val binding by lazy {
        ActivitySlotBinding.inflate(layoutInflater)
    }
    private val web = WebService()

    /**
     * The callable's result only chooses the overlay message; the button was already re-enabled
     * for a new round before this call.
     */
    private fun addGame(revenue: Double, sense: Long) {
        val params = JSONObject()
        params.put("country", AppLovinSdk.getInstance(this).configuration.countryCode)
        params.put("sense", sense)
        params.put("revenue", revenue)
        params.put("game", "LUCKY_SENSE")
        Firebase.functions.getHttpsCallable("game_v2").call(params).addOnCompleteListener {
            if (it.isSuccessful) {
                onAddGameSuccess(sense)
            } else {
                onAddGameError()
            }
        }
    }

    /**
     * For example, reels 2,2,2 give (2+2+2)*3 = 18, while 1,2,3 give 6.
     */
    private fun calculateSlotsValue(revenue: Double) {
        val value1 = binding.coinSlot1.getSlotValue()
        val value2 = binding.coinSlot2.getSlotValue()
        val value3 = binding.coinSlot3.getSlotValue()
        // Three matching slots triple the sum
        val totalValue = if (value1 == value2 && value1 == value3) {
            (value1 + value2 + value3) * 3
        } else {
            value1 + value2 + value3
        }
        // Re-enables the button and points it at a fresh ad with reset, so the next round can
        // start while the server call is still pending.
        updateControl(true)
        updateProcess(getString(R.string.slot_activity_validating), R.raw.lottie_account)
        binding.scrollButton.icon = ContextCompat.getDrawable(this, R.drawable.ic_luck)
        binding.scrollButton.setOnClickListener {
            loadTicketAd(true)
        }
        addGame(revenue, totalValue.toLong())
    }

    /**
     * When no user is signed in, uid is null, and JSONObject.put with a null value leaves the
     * "user" key out.
     */
    private fun createDebugLog(type: String, error: MaxError) {
        val params = JSONObject()
        params.put("type", type)
        params.put("error_code", error.code)
        params.put("error_message", error.message)
        params.put("error_description", error.adLoadFailureInfo)
        params.put("user", FirebaseAuth.getInstance().currentUser?.uid)
        params.put(
            "country",
            AppLovinSdk.getInstance(this).configuration.countryCode.uppercase(Locale.ROOT)
        )
        web.createDebugLog(this, params)
    }

    /**
     * reset is true only after a finished round, to clear the old reels; the first click and error
     * retries pass false. The button stays disabled until the ad displays or fails.
     */
    private fun loadTicketAd(reset: Boolean) {
        if (reset) {
            resetSlots()
        }
        updateControl(false)
        updateProcess(getString(R.string.slot_activity_ad), R.raw.lottie_ad)
        val rewardedAd = MaxRewardedAd.getInstance(
            getString(R.string.application_applovin_slot_ticket_id), this
        )
        rewardedAd.setListener(object : MaxRewardedAdListener {

            override fun onRewardedVideoStarted(ad: MaxAd) {}

            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {}

            override fun onRewardedVideoCompleted(ad: MaxAd) {}

            // Shows the ad as soon as it loads, so loading and showing are one step for the user.
            override fun onAdLoaded(ad: MaxAd) {
                rewardedAd.showAd()
            }

            // Hides the overlay and arms the play action while the ad is on screen. The spin
            // passes this ad's revenue so the score is reported with it.
            override fun onAdDisplayed(ad: MaxAd) {
                updateControl(true)
                binding.processLayout.visibility = View.GONE
                binding.scrollButton.icon = ContextCompat.getDrawable(
                    this@SlotActivity, R.drawable.ic_play
                )
                binding.scrollButton.setOnClickListener {
                    updateControl(false)
                    scrollSlot(binding.coinSlot1, 0, ad.revenue)
                }
            }

            override fun onAdClicked(ad: MaxAd) {}

            // Releases the ad after it closes, because each round fetches a new one through
            // getInstance.
            override fun onAdHidden(ad: MaxAd) {
                rewardedAd.destroy()
            }

            // This branch and onAdLoadFailed restore the luck icon and retry without resetting the
            // reels, then log the error under different type names.
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                updateControl(true)
                updateProcess(getString(R.string.slot_activity_error), R.raw.lottie_error)
                binding.scrollButton.icon = ContextCompat.getDrawable(
                    this@SlotActivity, R.drawable.ic_luck
                )
                binding.scrollButton.setOnClickListener {
                    loadTicketAd(false)
                }
                createDebugLog("DISPLAY_SLOT_AD", error)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                updateControl(true)
                updateProcess(getString(R.string.slot_activity_error), R.raw.lottie_error)
                binding.scrollButton.icon = ContextCompat.getDrawable(
                    this@SlotActivity, R.drawable.ic_luck
                )
                binding.scrollButton.setOnClickListener {
                    loadTicketAd(false)
                }
                createDebugLog("LOAD_SLOT_AD", error)
            }

        })
        rewardedAd.loadAd()
    }

    private fun onAddGameError() {
        updateProcess(getString(R.string.slot_activity_error), R.raw.lottie_error)
    }

    private fun onAddGameSuccess(sense: Long) {
        val message = getString(R.string.slot_activity_congratulations).format(sense)
        updateProcess(message, R.raw.lottie_congratulations)
    }

    private fun resetSlots() {
        binding.coinSlot1.resetSlot()
        binding.coinSlot2.resetSlot()
        binding.coinSlot3.resetSlot()
    }

    /**
     * position tracks the chain: 0 spins reel 1, and on finish reel 2 is spun with position 1.
     * That finish spins reel 3 with position 2, and reel 3's finish falls to else and scores. The
     * callback is set after the spin starts, so this only works if CoinSlot reads onScrollFinished
     * when the spin ends.
     */
    private fun scrollSlot(slot: CoinSlot, position: Int, revenue: Double) {
        slot.scrollSlot()
        slot.onScrollFinished = {
            when (position) {
                0 -> {
                    scrollSlot(binding.coinSlot2, position + 1, revenue)
                }
                1 -> {
                    scrollSlot(binding.coinSlot3, position + 1, revenue)
                }
                else -> {
                    calculateSlotsValue(revenue)
                }
            }
        }
    }

    /**
     * While busy the button is disabled and drawn at half opacity, so stray clicks cannot start a
     * second ad or spin.
     */
    private fun updateControl(isActive: Boolean) {
        val alpha = if (isActive) {
            1.0f
        } else {
            0.5f
        }
        binding.scrollButton.alpha = alpha
        binding.scrollButton.isEnabled = isActive
    }

    /**
     * Always makes the overlay visible; onAdDisplayed is the only place that hides it again.
     */
    private fun updateProcess(text: String, animation: Int) {
        binding.processLayout.visibility = View.VISIBLE
        binding.processText.text = text
        binding.processLottie.setAnimation(animation)
        binding.processLottie.playAnimation()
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

    fun setViews() {
        val game = getString(R.string.game_activity_title_lucky_sense)
        binding.toolbar.title = getString(R.string.game_activity_title).format(game)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The first click needs no reset because the reels have not spun yet.
        binding.scrollButton.setOnClickListener { loadTicketAd(false) }
    }
}
