package com.cytetec.cryptosense.games

import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cytetec.cryptosense.views.FlipCard
import java.util.Timer
import java.util.TimerTask

class FlipSenseActivity : GameActivity() {

    enum class Coin {
        BTC, ETH, ADA, XRP, LTC, XMR, EOS, ZEC
    }

    private val gameLength = 60L
    private val columns = 4
    /**
     * One Timer serves both the flip-back and the next-board tasks, and its tasks run on a
     * background thread.
     */
    private val timer = Timer()
    private var currentLevel = 0
    private var matchedCards = 0
    private val faceUpCards = mutableListOf<FlipCard>()


    /*** VIEWs ***/
    private val gameBoard: LinearLayout by lazy { addBoard() }


    private fun addBoard(): LinearLayout {
        val board = LinearLayout(this).apply {
            layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            orientation = LinearLayout.VERTICAL
        }
        super.addBoard(board)
        return board
    }


    private fun createBoard() {
        gameBoard.removeAllViews()
        faceUpCards.clear()
        matchedCards = 0
        currentLevel++

        // Each coin lies twice on the board, in a new order every time.
        val coins = (Coin.values().toList() + Coin.values().toList()).shuffled()
        coins.chunked(columns).forEach { rowCoins ->
            val row = LinearLayout(this).apply {
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f)
            }
            rowCoins.forEach { coin ->
                row.addView(FlipCard(this).apply {
                    layoutParams = LinearLayout.LayoutParams(0, MATCH_PARENT, 1f)
                    setCoin(coin)
                    setOnClickListener { cardClicked(this) }
                })
            }
            gameBoard.addView(row)
        }
    }


    private fun cardClicked(card: FlipCard) {
        // Two face-up cards wait for their result before another card can be turned.
        if (faceUpCards.size >= 2 || card.getFace() == FlipCard.Face.FRONT || !card.flipCard()) return
        faceUpCards.add(card)
        if (faceUpCards.size < 2) return

        val (first, second) = faceUpCards
        if (first.getCoin() == second.getCoin()) {
            first.setHasMatch()
            second.setHasMatch()
            faceUpCards.clear()
            pairMatched()
        } else {
            // Two different coins are shown for a moment, then turned back.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        first.flipToBack()
                        second.flipToBack()
                        faceUpCards.clear()
                    }
                }
            }, 700)
        }
    }


    private fun pairMatched() {
        // Points are 6 a pair on the first board, 12 on boards 2–3 and 15 afterwards, with the
        // total capped at 250 by addUserPoints.
        val sense = when {
            currentLevel <= 1 -> 6L
            currentLevel in 2..3 -> 12L
            else -> 15L
        }
        super.addUserPoints(sense)

        matchedCards += 2
        if (matchedCards == Coin.values().size * 2) {
            // A cleared board is dealt again.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread { createBoard() }
                }
            }, 500)
        }
    }



    /***********************
     * GAME
     ***********************/
    override fun startGame(gameLength: Long) {
        // Replay starts again at level 1, and the first board exists before the timer starts.
        currentLevel = 0
        createBoard()
        super.startGame(gameLength)
    }



    /***********************
     * LIFECYCLE
     ***********************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setViews(GameMode.FLIP_SENSE, gameLength)
    }


    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
