package com.cytetec.cryptosense.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The reel of a [CoinSlot]. When a fling marked as scrolling comes to rest, the mark is cleared
 * and the listener is called once.
 */
class SlotRecyclerView(context: Context, attributeSet: AttributeSet) : RecyclerView(context, attributeSet) {

    private var scrolling = false
    private var onScrollFinished: () -> Unit = { }

    fun setScrolling(scrolling: Boolean) {
        this.scrolling = scrolling
    }

    fun setOnScrollFinished(listener: () -> Unit) {
        onScrollFinished = listener
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == SCROLL_STATE_IDLE && scrolling) {
            scrolling = false
            onScrollFinished()
        }
    }
}
