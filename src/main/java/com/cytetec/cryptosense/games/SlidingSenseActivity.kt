/*
 * Sliding-puzzle game built on GameActivity. Each solved PuzzleCard adds points and, half a second
 * later, is replaced by an equal or larger puzzle for the next level. One java.util.Timer runs
 * both the delayed scramble and the delayed next card, and onDestroy cancels it.
 */
package com.cytetec.cryptosense.games

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cytetec.cryptosense.views.PuzzleCard
import java.util.Timer
import java.util.TimerTask

class SlidingSenseActivity: GameActivity() {

    enum class Coin {
        BTC, ETH, ADA, XRP, LTC, XMR, EOS, ZEC
    }

    /**
     * Passed through setViews to the start button and on to startTimer.
     */
    private val gameLength = 90L
    private val timer = Timer()
    /**
     * Zero before a round starts, and createCard raises it first, so the first card is level 1.
     */
    private var currentLevel = 0


    /*** VIEWs ***/
    private val gameBoard: LinearLayout by lazy { addBoard() }


    private fun addBoard(): LinearLayout {
        val board = LinearLayout(this).apply { layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT) }
        super.addBoard(board)
        return board
    }


    private fun createCard() {
        gameBoard.removeAllViews()

        currentLevel++
        val piecesX = if (currentLevel <= 6) 2 else 3
        val piecesY = if (currentLevel <= 2) 2 else 3

        val puzzleCard = PuzzleCard(this).apply {
            // True only for levels 3 to 6, the 2 by 3 grid.
            if (piecesY > piecesX) addPuzzleHeight()
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            onPuzzleSolved = { puzzleSolved() }
        }
        gameBoard.addView(puzzleCard)

        // The scramble runs on the timer thread 500 ms after the card is added.
        timer.schedule(object : TimerTask() {
            override fun run() {
                puzzleCard.scrambleImage(this@SlidingSenseActivity, piecesX, piecesY)
            }
        }, 500)
    }


    private fun puzzleSolved() {
        // Example: levels 1 to 6 give 2×12 + 4×24 = 120, so the 250 cap is reached on the fifth 3
        // by 3 card.
        val sense = when {
            currentLevel <= 2 -> 12L
            currentLevel in 3..6 -> 24L
            else -> 30L
        }
        super.addUserPoints(sense)
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Posted back to the UI thread, because createCard changes views.
                runOnUiThread { createCard() }
            }
        }, 500)
    }



    /***********************
     * GAME
     ***********************/
    override fun startGame(gameLength: Long) {
        // Resetting the level makes a replay start again at 2 by 2.
        currentLevel = 0
        createCard()
        super.startGame(gameLength)
    }



    /***********************
     * LIFECYCLE
     ***********************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setViews(GameMode.SLIDING_SENSE, gameLength)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling drops any pending scramble or next-card task.
        timer.cancel()
    }
}
