/*
 * Turns a randomly chosen coin image into a sliding tile puzzle with the bottom-right slot left
 * empty. scrambleImage renders the image into a bitmap, cuts it into square tiles tagged with
 * their solved index, drops the last tile, shuffles the rest into a solvable order and lays them
 * out. Two maps record each slot's target spot and where each tagged tile currently sits; a tap
 * moves a tile next to the empty slot and swaps it with that slot. A timer then compares the maps
 * and calls onPuzzleSolved when they match.
 */
package com.cytetec.cryptosense.views

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.PuzzleCardBinding
import com.cytetec.cryptosense.games.SlidingSenseActivity.Coin
import java.util.Collections
import java.util.Timer
import java.util.TimerTask

class PuzzleCard(context: Context) : FrameLayout(context) {
    private val binding: PuzzleCardBinding by lazy { PuzzleCardBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Kept as a Lazy so onDetachedFromWindow can check whether the player was ever created before
     * releasing it.
     */
    private val pieceSlideSfxPlayer = lazy { MediaPlayer.create(context, R.raw.sfx_card_flip) }
    private val pieceSlideSfx by pieceSlideSfxPlayer

    /**
     * Keyed by slot index in layout order, holding the top-left position of that slot.
     */
    private val correctPositions = HashMap<Int, FloatArray>()
    /**
     * Keyed by a tile's solved index, holding where that tile is now; solved means every slot
     * index maps to the same spot in both.
     */
    private val currentPositions = mutableMapOf<Int, FloatArray>()
    /**
     * Starts as the bottom-right slot in createPieces and then holds the spot a tile last left.
     */
    private val emptyPosition = floatArrayOf(0f, 0f)
    private val timer = Timer()

    var onPuzzleSolved: () -> Unit = {}

    init {
        setCoinImage(Coin.values().toList().random())
    }

    private fun addPiece(piece: ImageView, x: Int, y: Int) {
        piece.x = x.toFloat()
        piece.y = y.toFloat()
        binding.puzzleLayout.addView(piece)
    }

    private fun addPieces(pieces: ArrayList<ImageButton>, cols: Int, rows: Int, pieceWidth: Int) {
        for (row in 0 until rows) {
            val y = row * pieceWidth
            for (col in 0 until cols) {
                val x = col * pieceWidth
                // Counts the tiles already added, since scramblePieces clears the layout first; it
                // is the slot index and also the index into the shuffled list.
                val i = binding.puzzleLayout.childCount

                correctPositions[i] = floatArrayOf(x.toFloat(), y.toFloat())
                addPiece(pieces[i], x, y)

                // Records the tile as sitting in slot i; the tile in slot i is solved only when
                // its tag equals i.
                val correctPosition = pieces[i].getTag(R.string.puzzle_card_correct_position) as Int
                currentPositions[correctPosition] = floatArrayOf(pieces[i].x, pieces[i].y)

                // The last slot stays empty
                if (i + 1 >= pieces.size) {
                    break
                }
            }
        }
    }

    /**
     * Crops a pieceWidth square from the image at x, y; the click handler moves the tile only when
     * it touches the empty slot.
     */
    private fun createPiece(originalImage: Bitmap, x: Int, y: Int, pieceWidth: Int): ImageButton {
        val piece = ImageButton(context)
        val params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        params.width = pieceWidth
        params.height = pieceWidth
        piece.setImageBitmap(Bitmap.createBitmap(originalImage, x, y, pieceWidth, pieceWidth))
        piece.layoutParams = params
        piece.scaleType = ImageView.ScaleType.FIT_CENTER

        val padding = context.resources.getDimension(R.dimen.control_stroke).toInt()
        piece.setPadding(padding, padding, padding, padding)

        piece.setOnClickListener {
            if (pieceCanMove(piece, pieceWidth)) {
                movePiece(piece)
            }
        }

        return piece
    }

    private fun createPieces(cols: Int, rows: Int) {
        // Tiles are square, so their size comes from the width alone; a 300 px wide image with 3
        // columns gives 100 px tiles.
        val originalImage = getPuzzleImage(binding.coinImage, rows > cols)
        val pieceWidth = originalImage.width / cols

        val pieces = createPieces(originalImage, cols, rows, pieceWidth)
        // The bottom-right tile is dropped; its slot becomes the starting empty position.
        pieces.removeLast()

        emptyPosition[0] = pieceWidth.toFloat() * (cols - 1)
        emptyPosition[1] = pieceWidth.toFloat() * (rows - 1)

        scramblePieces(pieces, cols, rows, pieceWidth)
    }

    private fun getPuzzleImage(imageView: ImageView, hasLoadingText: Boolean): Bitmap {
        val bitmap = Bitmap.createBitmap(
            imageView.width,
            if (hasLoadingText && imageView.width / 2 * 3 > imageView.height) imageView.height + 1 else imageView.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        imageView.draw(canvas)

        return bitmap
    }

    // An odd number of inversions makes the puzzle unsolvable
    private fun isPuzzleNotSolvable(pieces: ArrayList<ImageButton>): Boolean {
        val correctPositions = pieces.map { it.getTag(R.string.puzzle_card_correct_position) as Int }
        var inversions = 0

        for (i in correctPositions.indices) {
            for (j in i + 1 until correctPositions.size) {
                // Counts pairs whose solved indices are out of order; tags 2, 0, 1 give 2
                // inversions.
                if (correctPositions[i] > correctPositions[j]) {
                    inversions++
                }
            }
        }

        return (inversions % 2) != 0
    }

    private fun isPuzzleSolved(): Boolean {
        for (i in correctPositions.keys) {
            if (!correctPositions[i].contentEquals(currentPositions[i])) {
                return false
            }
        }

        return true
    }

    private fun movePiece(piece: ImageButton) {
        pieceSlideSfx.start()

        val previousPosition = floatArrayOf(piece.x, piece.y)
        // The position is also set directly below, so pieceCanMove and the position maps see the
        // final spot while the animation runs.
        piece.animate().x(emptyPosition[0]).y(emptyPosition[1]).duration = 100

        piece.x = emptyPosition[0]
        piece.y = emptyPosition[1]

        val correctPosition = piece.getTag(R.string.puzzle_card_correct_position) as Int
        currentPositions[correctPosition] = floatArrayOf(piece.x, piece.y)

        emptyPosition[0] = previousPosition[0]
        emptyPosition[1] = previousPosition[1]

        // Checked after 100 ms, the animation length; TimerTask runs on the timer's thread, so
        // onPuzzleSolved is not called on the UI thread.
        timer.schedule(object : TimerTask() {
            override fun run() {
                if (this@PuzzleCard.isPuzzleSolved()) {
                    onPuzzleSolved()
                }
            }
        }, 100)
    }

    // A piece can move only if it is directly next to the empty slot
    private fun pieceCanMove(piece: ImageButton, pieceWidth: Int): Boolean {
        // Exact float checks hold because every position is an integer multiple of pieceWidth.
        return ((piece.x == emptyPosition[0] && piece.y + pieceWidth == emptyPosition[1]) ||
                (piece.x == emptyPosition[0] && piece.y - pieceWidth == emptyPosition[1]) ||
                (piece.x - pieceWidth == emptyPosition[0] && piece.y == emptyPosition[1]) ||
                (piece.x + pieceWidth == emptyPosition[0] && piece.y == emptyPosition[1]))
    }

    private fun scramblePieces(pieces: ArrayList<ImageButton>, cols: Int, rows: Int, pieceWidth: Int) {
        binding.puzzleLayout.removeAllViews()
        pieces.shuffle()

        if (isPuzzleNotSolvable(pieces)) {
            // Swapping the first two tiles changes the inversion count by exactly one, which flips
            // its parity.
            Collections.swap(pieces, 0, 1)
        }

        addPieces(pieces, cols, rows, pieceWidth)

        if (isPuzzleSolved()) {
            // An order that is already solved is shuffled again; removeAllViews at the start lets
            // addPieces restart from slot 0.
            scramblePieces(pieces, cols, rows, pieceWidth)
        }
    }

    /**
     * The when is exhaustive over Coin, so every enum value needs a drawable here.
     */
    private fun setCoinImage(coin: Coin) {
        val imageResource = when (coin) {
            Coin.BTC -> R.drawable.ic_coin_btc
            Coin.ETH -> R.drawable.ic_coin_eth
            Coin.ADA -> R.drawable.ic_coin_ada
            Coin.XRP -> R.drawable.ic_coin_xrp
            Coin.LTC -> R.drawable.ic_coin_ltc
            Coin.XMR -> R.drawable.ic_coin_xmr
            Coin.EOS -> R.drawable.ic_coin_eos
            Coin.ZEC -> R.drawable.ic_coin_zec
        }

        binding.coinImage.setImageResource(imageResource)
    }

    /**
     * Makes the puzzle area 1.5 times as tall as it is wide.
     */
    fun addPuzzleHeight() {
        ConstraintSet().run {
            clone(binding.root)
            setDimensionRatio(binding.puzzleLayout.id, "1:1.5")
            applyTo(binding.root)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer.cancel()
        // Cancels pending solve checks; the player is released only if a move created it, and the
        // safe call covers a null from MediaPlayer.create.
        if (pieceSlideSfxPlayer.isInitialized()) pieceSlideSfx?.release()
    }

    fun scrambleImage(activity: Activity, cols: Int, rows: Int) {
        // Posted to the UI thread because it reads view sizes and adds views.
        activity.runOnUiThread {
            createPieces(cols, rows)
        }
    }

    private fun createPieces(originalImage: Bitmap, cols: Int, rows: Int, pieceWidth: Int): ArrayList<ImageButton> {
        val pieces = arrayListOf<ImageButton>()
        var i = 0

        for (row in 0 until rows) {
            val y = row * pieceWidth
            for (col in 0 until cols) {
                val x = col * pieceWidth
                val piece = createPiece(originalImage, x, y, pieceWidth)

                // The tag is the solved index in row-major order, row times cols plus col.
                piece.setTag(R.string.puzzle_card_correct_position, i)
                pieces.add(piece)
                i++
            }
        }

        return pieces
    }
}
