/*
 * A Volley JSON request that adds content-type and root-status headers, rewrites empty or tiny
 * bodies to "{}" before parsing, and pins its retry policy. Volley itself calls getHeaders and
 * parseNetworkResponse while sending and completing the request, so callers supply only the
 * method, URL, body and listeners.
 */
package com.cytetec.cryptosense.utils

import android.content.Context
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.google.firebase.crashlytics.internal.common.CommonUtils
import org.json.JSONObject
import java.nio.charset.Charset
import java.util.HashMap

class WebRequest(
    private val context: Context,
    method: Int,
    url: String,
    jsonBody: JSONObject?,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) :
    JsonObjectRequest(method, url, jsonBody, listener, errorListener) {

    override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        // Sent as "true" or "false", recomputed each time the headers are built.
        headers["Device-Rooted"] = CommonUtils.isRooted(context).toString()
        return headers
    }

    public override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
        val statusCode = response.statusCode
        var data = response.data

        // Empty or near-empty successful bodies are parsed as an empty JSON object
        val trivial = data.size <= 2 && statusCode == 200
        // An empty body is also rewritten whatever its status, so a 204 with no content yields an
        // empty object.
        if (!data.isEmpty() && !trivial) return super.parseNetworkResponse(response)
        data = "{}".toByteArray(Charset.forName("UTF8"))

        // Copies the status, not-modified flag, timing and headers so that only the body differs.
        val parsed = NetworkResponse(
            statusCode,
            data,
            response.notModified,
            response.networkTimeMs,
            response.allHeaders
        )
        return super.parseNetworkResponse(parsed)
    }

    override fun setRetryPolicy(policy: RetryPolicy?): Request<*> {
        // Any policy a caller passes is replaced with a 15-second timeout, no retries and a
        // backoff multiplier of 1.
        val retryPolicy: RetryPolicy = DefaultRetryPolicy(15000, 0, 1f)
        return super.setRetryPolicy(retryPolicy)
    }
}
