/*
 * Game keeps the score and the countdown for one round of a GameActivity. startTimer animates a
 * progress bar from 100 down to 0. Alongside the animation it runs a CountDownTimer of the same
 * length, which writes the remaining seconds into a text view and calls activity.endGame when time
 * runs out. Revenue accumulates through addRevenue until resetRevenue sets it back to zero.
 */
package com.cytetec.cryptosense.utils

import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cytetec.cryptosense.games.GameActivity

class Game(private val activity: GameActivity) {

    private var countDown: CountDownTimer? = null

    var revenue: Double = 0.0
        private set

    private fun getCountDown(
        animator: ObjectAnimator, view: TextView
    ): CountDownTimer {
        // The timer reuses the animator's duration, which is already in milliseconds, so the bar
        // and the countdown finish together; ticks come once a second.
        return object : CountDownTimer(animator.duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 4,999 ms left shows "4".
                val seconds = (millisUntilFinished / 1000).toString()
                view.text = seconds
            }

            override fun onFinish() {
                activity.endGame()
            }
        }
    }

    fun addRevenue(value: Double) {
        this.revenue += value
    }

    fun resetRevenue() {
        this.revenue = 0.0
    }

    fun startTimer(indicator: LinearProgressIndicator, timer: TextView, duration: Long) {
        val animator = ObjectAnimator.ofInt(indicator, "progress", 100, 0)
        // duration is given in seconds, so a value of 30 becomes 30,000 ms.
        animator.setDuration(duration * 1000)
        animator.setInterpolator(LinearInterpolator())
        animator.start()
        this.countDown = this.getCountDown(animator, timer)
        this.countDown?.start()
    }

    fun stopTimer() {
        // Only the countdown is cancelled, so endGame is not called, but the progress animation
        // keeps running to 0.
        this.countDown?.cancel()
    }
}
