/*
 * A card view that flips between a back face and a coin face using two animator sets: one turns
 * the visible side out and the other turns the hidden side in. All its state lives in view tags:
 * the current Face, whether it has been matched, and the Coin it shows. setCoin must be called
 * before getCoin, or the cast fails. flipCard picks the direction from the face tag, and
 * setHasMatch locks the card face up for good.
 */
package com.cytetec.cryptosense.views

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.FlipCardBinding
import com.cytetec.cryptosense.games.FlipSenseActivity

class FlipCard : FrameLayout {

    private val binding : FlipCardBinding by lazy {
        FlipCardBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val animationOut: AnimatorSet by lazy {
        AnimatorInflater.loadAnimator(context, R.animator.animation_out) as AnimatorSet
    }

    private val animationIn: AnimatorSet by lazy {
        AnimatorInflater.loadAnimator(context, R.animator.animation_in) as AnimatorSet
    }

    /**
     * New cards start face down and unmatched, so the getFace and hasMatch casts succeed from the
     * start.
     */
    constructor(context: Context) : super(context) {
        setTag(R.string.flip_card_view_face_tag, Face.BACK)
        setTag(R.string.flip_card_has_match, false)
        changeCameraDistance()
    }

    /**
     * Scales the distance by screen density; at density 2.0 it becomes 16000, which keeps the
     * rotating faces from distorting.
     */
    private fun changeCameraDistance() {
        val distance = 8000
        val scale = resources.displayMetrics.density * distance
        binding.cardFront.cameraDistance = scale
        binding.cardBack.cameraDistance = scale
    }

    /**
     * Reuses the same two animators with their targets swapped; the face tag changes at once, not
     * when the animation ends.
     */
    private fun flipToFront(): Boolean {
        animationOut.setTarget(binding.cardBack)
        animationOut.start()
        animationIn.setTarget(binding.cardFront)
        animationIn.start()
        setTag(R.string.flip_card_view_face_tag, Face.FRONT)
        return true
    }

    /**
     * The cast relies on the Boolean tag set in the constructor.
     */
    private val hasMatch: Boolean
        get() = getTag(R.string.flip_card_has_match) as Boolean

    private fun setCoinImage(coin: FlipSenseActivity.Coin) {
        val img = when (coin) {
            FlipSenseActivity.Coin.BTC -> R.drawable.ic_coin_btc
            FlipSenseActivity.Coin.ETH -> R.drawable.ic_coin_eth
            FlipSenseActivity.Coin.ADA -> R.drawable.ic_coin_ada
            FlipSenseActivity.Coin.XRP -> R.drawable.ic_coin_xrp
            FlipSenseActivity.Coin.LTC -> R.drawable.ic_coin_ltc
            FlipSenseActivity.Coin.XMR -> R.drawable.ic_coin_xmr
            FlipSenseActivity.Coin.EOS -> R.drawable.ic_coin_eos
            FlipSenseActivity.Coin.ZEC -> R.drawable.ic_coin_zec
        }
        binding.coinImage.setImageResource(img)
    }


    /**
     * Returns false when no flip takes place, and true after either flip starts.
     */
    fun flipCard(): Boolean {
        // Matched cards stay face up; no flip while both animations are running
        return if (hasMatch || (animationOut.isRunning && animationIn.isRunning))
            false
        else {
            if (getTag(R.string.flip_card_view_face_tag) == Face.FRONT) {
                flipToBack()
            } else flipToFront()
        }
    }

    /**
     * Mirrors flipToFront, turning the front out and the back in.
     */
    fun flipToBack(): Boolean {
        animationOut.setTarget(binding.cardFront)
        animationOut.start()
        animationIn.setTarget(binding.cardBack)
        animationIn.start()
        setTag(R.string.flip_card_view_face_tag, Face.BACK)
        return true
    }

    enum class Face {
        FRONT,
        BACK
    }

    fun getCoin() = getTag(R.string.flip_card_coin) as FlipSenseActivity.Coin

    fun setCoin(coin: FlipSenseActivity.Coin) {
        setTag(R.string.flip_card_coin, coin)
        setCoinImage(coin)
    }

    fun getFace() = getTag(R.string.flip_card_view_face_tag) as Face

    /**
     * No method clears this, so flipCard returns false from then on.
     */
    fun setHasMatch() {
        setTag(R.string.flip_card_has_match, true)
    }

}
