/*
 * Base screen for the coin games: it drives a view animator through start, play and result panels,
 * and keeps the running score in senseText. Interstitial ads control both starting and leaving a
 * round. A subclass calls setViews after onCreate, which loads the start ad. Once an ad shows, the
 * start button leads to startGame, addUserPoints raises the score, and endGame moves to the result
 * panel and loads the end ad. Each ad chain tries AppLovin MAX, then Google AdMob, then MAX once
 * more before showing an error, and addGame sends the score, the revenue gathered since
 * resetRevenue, the country and the game type to a Firebase callable function.
 */
package com.cytetec.cryptosense.games

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.activities.SenseActivity
import com.cytetec.cryptosense.databinding.ActivityGameBinding
import com.cytetec.cryptosense.services.WebService
import com.cytetec.cryptosense.utils.Game
import org.json.JSONObject
import java.util.Locale

open class GameActivity : SenseActivity() {

    /*** VIEWS ***/
    internal val binding by lazy { ActivityGameBinding.inflate(layoutInflater) }

    /*** MODEL ***/
    internal val game by lazy { Game(this) }



    /***********************
     * GAME
     ***********************/
    enum class GameMode {
        FLIP_SENSE,
        SLIDING_SENSE
    }


    fun setViews(gameMode: GameMode, gameLength: Long) {
        binding.toolbar.apply {

            // FLIP_SENSE gets its own title, and every other mode falls back to the sliding title.
            val gameTitle = when(gameMode) {
                GameMode.FLIP_SENSE -> getString(R.string.game_activity_title_flip_sense)
                else -> getString(R.string.game_activity_title_sliding_sense)
            }

            title = String.format(getString(R.string.game_activity_title), gameTitle)

            setNavigationOnClickListener { onBackPressed() }
        }

        binding.startButton.setOnClickListener {
            startGame(gameLength)
        }

        binding.homeButton.setOnClickListener {
            onBackPressed()
        }

        binding.replayButton.setOnClickListener {
            // Child 0 is the start panel, and startGame and endGame each step forward with
            // showNext, so a replay must reset to 0 before the next round.
            binding.viewAnimator.displayedChild = 0
            // A new start ad also resets the revenue, so the next addGame reports only this
            // round's ads.
            loadStartAd(true)
        }

        // The start button stays disabled from here until an ad shows or the whole ad chain fails.
        loadStartAd(true)
    }


    fun addBoard(gameBoard: View) {
        binding.boardLayout.addView(gameBoard)
    }


    @CallSuper
    open fun startGame(gameLength: Long) {
        // The score is kept only as senseText's text; addUserPoints and endGame parse it back.
        binding.senseText.text = "0"
        binding.viewAnimator.showNext()
        game.startTimer(binding.timerIndicator, binding.timerText, gameLength)
    }


    fun addUserPoints(value: Long) {

        // Posted to the UI thread, so it may be called from any thread.
        runOnUiThread {
            // Show text, capped at 250
            var sense = binding.senseText.text.toString().toInt() + value
            // Example: 240 plus 24 gives 264, which is stored as 250.
            sense = if (sense < 250) sense else 250

            binding.senseText.text = sense.toString()
        }
    }


    fun endGame() {

        // Result
        setResult(RESULT_OK)


        // Read back from the text, which addUserPoints keeps at 250 or below.
        val sense = binding.senseText.text.toString().toLong()
        binding.resultText.text = sense.toString()
        binding.viewAnimator.showNext()

        // Load end ad
        loadEndAd(true, sense)
    }





    /***********************
     * ADS
     ***********************/
    private fun loadStartAd(admobBackup: Boolean) {
        // Revenue counts from this point, so it covers this round's start ad and end ad.
        game.resetRevenue()
        binding.explanationText.text = getString(R.string.game_activity_start_ad)
        binding.startButton.apply {
            alpha = 0.5f
            isEnabled = false
        }

        // Each attempt builds a fresh MAX ad, and onAdHidden destroys it.
        val startAd = MaxInterstitialAd(getString(R.string.application_applovin_game_start_id), this)
        startAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                startAd.showAd()
            }
            override fun onAdDisplayed(ad: MaxAd) {
                // Revenue is recorded and the start button unlocked as soon as the ad is
                // displayed, not when it is closed.
                game.addRevenue(ad.revenue)
                binding.explanationText.text = getString(R.string.game_activity_explanation)
                binding.startButton.apply {
                    alpha = 1f
                    isEnabled = true
                }
            }

            override fun onAdHidden(ad: MaxAd) {
                startAd.destroy()
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                // admobBackup is true only on the first MAX attempt, so the chain runs MAX, then
                // AdMob, then MAX, then the failure screen, and never loops.
                if (admobBackup) {
                    loadStartAdBackup()
                } else loadStartAdFailure(error)
                // A display failure is logged in addition to whichever branch ran above.
                createDebugLog("DISPLAY_AD", error)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                if (admobBackup) {
                    loadStartAdBackup()
                } else loadStartAdFailure(error)
            }

            override fun onAdClicked(ad: MaxAd) {
            }
        })
        startAd.loadAd()
    }

    fun loadStartAdBackup() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getString(R.string.application_admob_game_start_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // An AdMob load failure retries MAX with the backup turned off, which makes it
                    // the last attempt.
                    loadStartAd(false)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // An ad that cannot be shown goes on to the last attempt, and closing the ad
                    // enables the start button even when no paid event came.
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            loadStartAd(false)
                        }

                        override fun onAdDismissedFullScreenContent() {
                            binding.explanationText.text = getString(R.string.game_activity_explanation)
                            binding.startButton.apply {
                                alpha = 1f
                                isEnabled = true
                            }
                        }
                    }
                    interstitialAd.show(this@GameActivity)
                    interstitialAd.setImmersiveMode(true)
                    // Here the start button is enabled by the paid event, not by showing the ad. A
                    // non-positive micros value is recorded as 0.0000001, so each paid event adds
                    // a positive amount. Micros become units, as the other network's revenue is.
                    interstitialAd.setOnPaidEventListener { value ->
                        game.addRevenue(
                            (if (value.valueMicros <= 0) 0.0000001
                            else value.valueMicros / 1_000_000.0)
                        )
                        binding.explanationText.text = getString(R.string.game_activity_explanation)
                        binding.startButton.apply {
                            alpha = 1f
                            isEnabled = true
                        }
                    }
                }
            }
        )
    }

    fun loadStartAdFailure(error: MaxError) {
        createDebugLog("LOAD_AD", error)
        // Code 204 is handled as no fill and gets the looping animation. Any other code is
        // formatted into the error message.
        if (error.code == 204) showNoFillError(binding.adLottie, binding.explanationText)
        else binding.explanationText.text = String.format(getString(R.string.game_activity_start_ad_error), error.code)
        binding.startButton.apply {
            // The start button becomes a home button: its click handler now goes back instead of
            // calling startGame.
            setIconResource(R.drawable.ic_home)
            alpha = 1f
            isEnabled = true
            setOnClickListener { onBackPressed() }
        }
    }


    /**
     * sense is the final score. Both end buttons stay disabled until an end ad is shown or the last
     * attempt fails.
     */
    private fun loadEndAd(admobBackup: Boolean, sense: Long) {
        // Set home button not clickable
        binding.homeButton.apply {
            // Both end buttons stay locked until an end ad is shown or the last attempt fails.
            alpha = 0.5f
            isEnabled = false
        }

        // Set replay button not clickable
        binding.replayButton.apply {
            alpha = 0.5f
            isEnabled = false
        }

        val endAd = MaxInterstitialAd(getString(R.string.application_applovin_game_end_id), this)
        endAd.setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                endAd.showAd()
            }
            override fun onAdDisplayed(ad: MaxAd) {
                game.addRevenue(ad.revenue)
                binding.homeButton.apply {
                    alpha = 1f
                    isEnabled = true
                }
                binding.replayButton.apply {
                    alpha = 1f
                    isEnabled = true
                }
                // The score is submitted only here and on the AdMob paid event, each time together
                // with unlocking the buttons.
                addGame(sense)
            }

            override fun onAdHidden(ad: MaxAd) {
                endAd.destroy()
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                // Same three-step chain as the start ad, carrying the score to every attempt.
                if (admobBackup) {
                    loadEndAdBackup(sense)
                } else loadEndAdFailure(error)
                createDebugLog("DISPLAY_AD", error)
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                if (admobBackup) {
                    loadEndAdBackup(sense)
                } else loadEndAdFailure(error)
            }

            override fun onAdClicked(ad: MaxAd) {
            }
        })
        endAd.loadAd()
    }


    fun loadEndAdBackup(sense: Long) {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            this,
            getString(R.string.application_admob_game_end_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    loadEndAd(false, sense)
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            loadEndAd(false, sense)
                        }

                        // Dismissing the ad unlocks the buttons but does not call addGame.
                        override fun onAdDismissedFullScreenContent() {
                            binding.homeButton.apply {
                                alpha = 1f
                                isEnabled = true
                            }
                            binding.replayButton.apply {
                                alpha = 1f
                                isEnabled = true
                            }
                        }
                    }
                    interstitialAd.show(this@GameActivity)
                    interstitialAd.setImmersiveMode(true)
                    // Same micros conversion as the start backup. Here the paid event also unlocks
                    // the end buttons and submits the score.
                    interstitialAd.setOnPaidEventListener { value ->
                        game.addRevenue(
                            (if (value.valueMicros <= 0) 0.0000001
                            else value.valueMicros / 1_000_000.0)
                        )
                        binding.homeButton.apply {
                            alpha = 1f
                            isEnabled = true
                        }
                        binding.replayButton.apply {
                            alpha = 1f
                            isEnabled = true
                        }
                        addGame(sense)
                    }

                }
            }
        )
    }

    fun loadEndAdFailure(error: MaxError) {
        createDebugLog("LOAD_AD", error)
        // A no-fill result uses the ribbon animation and the congratulations text in place of the
        // result message.
        if (error.code == 204) showNoFillError(binding.ribbonLottie, binding.congratulationsText)
        else binding.congratulationsText.text = String.format(getString(R.string.game_activity_start_ad_error), error.code)
        binding.homeButton.apply {
            alpha = 1f
            isEnabled = true
        }
        // Replay is hidden, leaving home as the only way out, and addGame is not called on this
        // path.
        binding.replayButton.visibility = View.GONE
    }

    private fun showNoFillError(lottieAnim: LottieAnimationView, textField: TextView) {
        lottieAnim.apply {
            setAnimation(R.raw.lottie_region)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
        textField.text = getString(R.string.game_activity_start_ad_no_fill)
    }


    private fun addGame(sense: Long) {
        val record = JSONObject()

        // Add country
        val country = AppLovinSdk.getInstance(this).configuration.countryCode
        record.put("country", country)

        // Add sense
        record.put("sense", sense)

        // Add sense revenue
        record.put("revenue", game.revenue)

        // Add type of game
        val gameType = if (binding.toolbar.title.contains("Flip Sense")) "FLIP_SENSE" else "SLIDING_SENSE"
        record.put("game", gameType)

        // Add game
        Firebase.functions.getHttpsCallable("game_v2").call(record)
    }


    /***********************
     * DEBUGGING
     ***********************/
    fun createDebugLog(type: String, error: MaxError) {
        val debugLog = JSONObject()

        // Add type
        debugLog.put("type", type)

        // Add error code
        debugLog.put("error_code", error.code)

        // Add error message
        debugLog.put("error_message", error.message)

        // Add error description
        debugLog.put("error_description", error.adLoadFailureInfo)

        // Add user
        val user = FirebaseAuth.getInstance().currentUser?.uid
        // With no signed-in user, uid is null, and org.json's put with a null value removes the
        // key, so the log then has no user field.
        debugLog.put("user", user)

        // Add country
        val country = AppLovinSdk.getInstance(this).configuration.countryCode
        // Locale.ROOT keeps the uppercasing independent of the device language.
        debugLog.put("country", country.uppercase(Locale.ROOT))

        // Create debugLog
        WebService().createDebugLog(this, debugLog)
    }



    /***********************
     * LIFECYCLE
     ***********************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }


    override fun onBackPressed() {
        // The timer is stopped before the activity finishes.
        game.stopTimer()
        super.onBackPressed()
        // The transition runs after super, which has already started finishing the screen.
        overridePendingTransition(
            R.anim.pull_left_semi,
            R.anim.pull_left
        )
    }

}
