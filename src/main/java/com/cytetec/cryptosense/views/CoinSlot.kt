/*
 * Shows one reel of a slot machine: a RecyclerView repeats a shuffled list of coin drawables over
 * a near-endless item count, snaps to a single item, and turns the snapped coin into a point
 * value. The constructor fills the adapter, starts at the middle position and attaches the snap
 * helper. scrollSlot flings the list with a random velocity, the list's scroll-finished hook
 * forwards to onScrollFinished, and getSlotValue then reads the coin back from the image tag set
 * at bind time. resetSlot reshuffles and re-centers the list before the next spin.
 */
package com.cytetec.cryptosense.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.CoinSlotBinding
import com.cytetec.cryptosense.databinding.ItemSlotBinding

class CoinSlot : FrameLayout {

    /**
     * Created on first access, which is in the constructor, and attached to this view as its
     * child.
     */
    private val binding: CoinSlotBinding by lazy {
        CoinSlotBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val snap =  LinearSnapHelper()
    /**
     * Called whenever the list reports that a scroll has finished; assign it after construction,
     * because the constructor sets it back to a no-op.
     */
    var onScrollFinished: () -> Unit = { }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val slots: ArrayList<Int> = generateSlots()
        binding.recyclerView.adapter = SlotsAdapter(slots)
        // Start in the middle of the endless list so it can scroll either way
        binding.recyclerView.layoutManager?.scrollToPosition(Int.MAX_VALUE/2)
        binding.recyclerView.setOnScrollFinished {
            onScrollFinished.invoke()
        }
        snap.attachToRecyclerView(binding.recyclerView)
        onScrollFinished = { }
    }

    private fun generateSlots(): ArrayList<Int> {
        val slots = arrayListOf<Int>()

        slots.run {
            // getIdentifier returns 0 when no drawable has that name.
            add(resources.getIdentifier("ic_coin_btc", "drawable", context.packageName))
            add(resources.getIdentifier("ic_coin_eth", "drawable", context.packageName))
            add(resources.getIdentifier("ic_coin_ltc", "drawable", context.packageName))
            add(resources.getIdentifier("ic_coin_ada", "drawable", context.packageName))
            add(resources.getIdentifier("ic_coin_doge", "drawable", context.packageName))
            // Each pass appends the list to itself, so the 5 entries grow to 10, 20, 40 and then
            // 80, with every coin appearing 16 times.
            repeat(4) {
                addAll(slots)
            }
            shuffle()
        }
        return slots
    }

    /**
     * Needs a snapped item view holding slot_image, or the non-null assertion throws.
     */
    fun getSlotValue(): Int {
        val snapView = snap.findSnapView(binding.recyclerView.layoutManager)
        val image = snapView?.findViewById<ImageView>(R.id.slot_image)
        val imageTag = image!!.getTag(R.string.coin_slot_image_tag)
        // Compares the stored resource id with each coin; doge and any other id fall through to 5.
        return when(imageTag) {
            resources.getIdentifier("ic_coin_btc", "drawable", context.packageName)
                -> 25
            resources.getIdentifier("ic_coin_eth", "drawable", context.packageName)
                -> 20
            resources.getIdentifier("ic_coin_ltc", "drawable", context.packageName)
                -> 15
            resources.getIdentifier("ic_coin_ada", "drawable", context.packageName)
                -> 10
            else
                -> 5
        }
    }

    fun resetSlot() {
        (binding.recyclerView.adapter as SlotsAdapter).randomizeSlots()
        // The order matters: scrolling is turned off before the list jumps back to the centre, and
        // the reshuffle above rebinds the visible items.
        binding.recyclerView.setScrolling(false)
        binding.recyclerView.layoutManager?.scrollToPosition(Int.MAX_VALUE/2)
    }

    fun scrollSlot() {
        binding.recyclerView.setScrolling(true)
        // The range is inclusive, so the velocity is anywhere from 15000 to 25000 along the y axis
        // only.
        val flingVelocity = (15000..25000).random()
        binding.recyclerView.fling(0, flingVelocity)
    }

    class SlotsAdapter(private val slots: ArrayList<Int>) : RecyclerView.Adapter<SlotsAdapter.ViewHolder>() {

        fun randomizeSlots() {
            slots.shuffle()
            notifyDataSetChanged()
        }

        class ViewHolder(binding: ItemSlotBinding): RecyclerView.ViewHolder(binding.root) {
            val image = binding.slotImage
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The modulo maps the huge position onto the real list; with 80 slots, the start
            // position 1073741823 maps to index 63.
            val imgSrc = slots[position % slots.size]
            holder.image.run {
                setImageResource(imgSrc)
                // Stores the resource id under the tag key so that getSlotValue can read it back.
                setTag(R.string.coin_slot_image_tag, imgSrc)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            val binding = ItemSlotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        /**
         * Reports Int.MAX_VALUE items, so the reel seems endless in both directions from the
         * middle.
         */
        override fun getItemCount() = Int.MAX_VALUE

    }

}
