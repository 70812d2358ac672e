/*
 * WebService sends the app's network calls through one shared Volley queue and hands each parsed
 * result back to the screen or dialog that asked for it. Calls to the app's own API use WebRequest
 * with a base URL taken from string resources. Historical prices come from the public CoinGecko
 * market chart endpoint as a plain JsonObjectRequest. Results arrive asynchronously, so callers
 * receive them through their own success and error methods rather than as return values.
 */
package com.cytetec.cryptosense.services

import android.app.Activity
import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.dialogs.ReferralsDialog
import com.cytetec.cryptosense.fragments.MarketFragment
import com.cytetec.cryptosense.models.Coin
import com.cytetec.cryptosense.utils.System
import com.cytetec.cryptosense.utils.WebRequest
import org.json.JSONObject
import java.util.Locale

class WebService {

    fun createDebugLog(activity: Activity, params: JSONObject) {
        val url = "${activity.getString(R.string.application_api_hostname)}debug"
        // Both listeners are empty, so the debug post is fire-and-forget and its outcome is
        // ignored.
        val request = WebRequest(
            activity, Request.Method.POST, url, params, { }, { }
        )
        queue(activity).add(request)
    }

    fun getHistoricalPrices(fragment: MarketFragment, coin: Coin?, currency: String, range: Int) {
        // The coin's blockchain string, lowercased, is the path id, and a null coin puts the text
        // "null" into the path. With range 30 and currency "eur", the API is asked for 30 days of
        // daily prices in euros.
        val url = "https://api.coingecko.com/api/v3/coins/${coin?.blockchain?.toLowerCase(
            Locale.ROOT)}/market_chart?vs_currency=${currency}&days=${range}&interval=daily"
        val request = JsonObjectRequest(
            Request.Method.GET, url, null, { response: JSONObject ->
                if (fragment.isAdded) {
                    // A response without a "prices" array makes getJSONArray throw JSONException.
                    val prices = response.getJSONArray("prices")
                    fragment.onHistoricalPricesSuccess(prices)
                }
            }, { error: VolleyError ->
                if (fragment.isAdded) {
                    fragment.onHistoricalPricesError(error)
                }
            }
        )
        // requireContext throws IllegalStateException if the fragment is already detached when
        // this method is called.
        queue(fragment.requireContext()).add(request)
    }

    fun getReferrals(dialog: ReferralsDialog, params: JSONObject) {
        val url = "${dialog.context.getString(R.string.application_api_hostname)}referrals"
        val listener = Response.Listener<JSONObject> { response ->
            val users = response.getJSONArray("users")
            dialog.onReferralsSuccess(users)
        }
        val errorListener = Response.ErrorListener { error ->
            val body = System.parseVolleyBody(error)
            dialog.onReferralsError(body)
        }
        val request = WebRequest(
            dialog.context, Request.Method.POST, url, params, listener, errorListener
        )
        queue(dialog.context).add(request)
    }

    companion object {
        /** One request queue, with its worker threads, serves every request of the app. */
        private var requestQueue: RequestQueue? = null

        /**
         * The queue is created lazily from the application context, so it does not keep the first
         * caller's activity alive; later calls reuse it whatever context they pass.
         */
        private fun queue(context: Context): RequestQueue =
            requestQueue ?: Volley.newRequestQueue(context.applicationContext).also { requestQueue = it }
    }
}
