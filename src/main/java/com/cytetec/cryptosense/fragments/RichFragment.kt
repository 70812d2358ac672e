/*
 * Asks the "conversion_example" callable Firebase function for an example conversion, sending the
 * device's AppLovin country code, and shows the reply in a rating text covered by a shimmer. The
 * request starts in onViewCreated. A successful task goes to onConversionExampleSuccess and any
 * failure to onConversionExampleError, and both paths hide the shimmer.
 */
package com.cytetec.cryptosense.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.FragmentRichBinding
import com.cytetec.cryptosense.utils.JsonSerialization.Companion.toJsonObject
import org.json.JSONObject
import java.util.Locale

class RichFragment : Fragment() {
    private val binding by lazy { FragmentRichBinding.inflate(layoutInflater) }

    /**
     * A null payload, such as a missing result or data, is handled the same way as a failed call.
     */
    private fun onConversionExampleSuccess(params: JSONObject?) {
        if (params == null) {
            onConversionExampleError()
            return
        }

        binding.ratingShimmer.hideShimmer()
        binding.ratingText.gravity = Gravity.START
        // Locale.US keeps '.' as the decimal separator, so a rating of 4.5 shows as "4.50" and btc
        // 0.00012 shows as "0.00012000". getDouble throws if one of the keys is missing.
        binding.ratingText.text = getString(R.string.rich_fragment_rating).format(
            String.format(Locale.US, "%.2f", params.getDouble("rating")),
            String.format(Locale.US, "%.8f", params.getDouble("btc")),
            String.format(Locale.US, "%.6f", params.getDouble("ada")),
            String.format(Locale.US, "%.8f", params.getDouble("doge")),
        )
    }

    fun onConversionExampleError() {
        binding.ratingText.text = getString(R.string.rich_fragment_rating_error)
        binding.ratingShimmer.hideShimmer()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val params = JSONObject().apply {
            // The country code is sent in upper case, so "us" becomes "US".
            put("country", AppLovinSdk.getInstance(requireContext()).configuration.countryCode.uppercase())
        }

        Firebase.functions.getHttpsCallable("conversion_example").call(params)
                .addOnCompleteListener { task ->
                    // A fragment the user has left has no context to show the result with.
                    if (!isAdded) return@addOnCompleteListener
                    // task.result is only read after a success. Reading it on a failed task would
                    // throw instead of returning the error.
                    if (task.isSuccessful) {
                        onConversionExampleSuccess(task.result?.data?.toJsonObject())
                    } else {
                        onConversionExampleError()
                    }
                }
    }
}
