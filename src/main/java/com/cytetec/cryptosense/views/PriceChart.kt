/*
 * Shows a price line chart with four price labels, dimmed and covered by a loading text until data
 * arrives. isLoading removes any drawn line and dims the view. updateChart reads prices, fills the
 * labels and adds a PriceLine, which draws the line between the lowest and highest price. Every
 * PriceLine gets the same generated view id, so the next isLoading call can find and remove it.
 * The view changes in updateChart are posted to the activity's UI thread.
 */
package com.cytetec.cryptosense.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.PriceChartBinding
import org.json.JSONArray

class PriceChart(
    context: Context,
    attributeSet: AttributeSet,
): FrameLayout(context, attributeSet) {
    /**
     * Inflated on first access, which is the isLoading call in init; the layout is attached to
     * this view.
     */
    private val binding: PriceChartBinding by lazy { PriceChartBinding.inflate(LayoutInflater.from(context), this, true) }
    /**
     * Generated once per chart so that each new line reuses it and isLoading can look it up.
     */
    private val lineViewId = View.generateViewId()

    init {
        isLoading()
        // Opens the address held in a string resource with ACTION_VIEW.
        binding.coingeckoText.setOnClickListener{
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.price_chart_coingecko_api))))
        }
    }

    fun isLoading() {
        // Null when no line has been added yet, for example on the first call from init.
        val chart = binding.chartLayout.findViewById<FrameLayout>(lineViewId)
        if (chart != null)
            binding.chartLayout.removeView(chart)

        binding.root.alpha = 0.5f
        binding.loadingText.visibility = View.VISIBLE
    }

    class PriceLine (
        context: Context,
        private val prices: ArrayList<Double>,
        private val maxPrice: Double,
        private val minPrice: Double,
    ): FrameLayout(context) {
        init {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        public override fun dispatchDraw(canvas: Canvas) {
            super.dispatchDraw(canvas)
            val paint = Paint()

            paint.strokeWidth = 5f
            paint.color = ContextCompat.getColor(context, R.color.color_accent)

            // Splits the width into one segment fewer than there are prices; a width of 400 and 5
            // prices give 100 per step.
            val stepX = canvas.width / (prices.size - 1).toDouble()

            for (i in 0 until prices.size - 1) {
                // Scales so the highest price sits at y 0 and the lowest at the bottom; with min
                // 10, max 20 and height 100, a price of 15 maps to y 50.
                val startY = (canvas.height / (maxPrice - minPrice) * (maxPrice - prices[i]))
                val endY = (canvas.height / (maxPrice - minPrice)) * (maxPrice - prices[i + 1])

                canvas.drawLine((i * stepX).toFloat(), startY.toFloat(), ((i + 1) * stepX).toFloat(), endY.toFloat(), paint)
            }
        }
    }

    fun updateChart(activity: Activity, data: JSONArray) {
        activity.runOnUiThread {
            binding.root.alpha = 1f
            binding.loadingText.visibility = View.GONE
        }

        // Both start at 0; the 0.0 check below lets the first positive price become the minimum.
        var maxPrice = 0.0
        var minPrice = 0.0
        val pricesList = arrayListOf<Double>()

        for (i in 0 until data.length()) {
            // Each entry is an inner array whose element at index 1 is taken as the price.
            val newPrice = data.getJSONArray(i).getDouble(1)
            pricesList.add(newPrice)

            if (maxPrice < newPrice)
                maxPrice = newPrice
            if (minPrice > newPrice)
                minPrice = newPrice
            else if (minPrice == 0.0)
                minPrice = newPrice
        }

        activity.runOnUiThread {
            binding.price1Text.text = "%.2f".format(maxPrice)
            binding.price4Text.text = "%.2f".format(minPrice)
        }

        // With max 100 and min 60 the step is 10, so the labels read 100, 90, 70 and 60.
        val labelStep = (maxPrice - minPrice) / 4

        activity.runOnUiThread {
            binding.price2Text.text = "%.2f".format(maxPrice - labelStep)
            binding.price3Text.text = "%.2f".format(minPrice + labelStep)
        }

        // Built on the calling thread; only adding it to the layout is posted to the UI thread.
        val line = PriceLine(context, pricesList, maxPrice, minPrice)
        line.id = lineViewId

        activity.runOnUiThread {
            binding.chartLayout.addView(line)
        }
    }
}
