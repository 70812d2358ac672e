/*
 * Shows a dialog that requests the user's referrals from WebService and lists each referral's name
 * and sense value. onCreate sets the content and calls setViews, which sends the request and
 * passes the dialog itself along with it; the outcome arrives through the public
 * onReferralsSuccess or onReferralsError. A non-empty array installs ReferralsAdapter over the raw
 * JSONArray, hides the status text and caps the list height. An empty array or an error writes a
 * message into that status text instead.
 */
package com.cytetec.cryptosense.dialogs

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.DialogReferralsBinding
import com.cytetec.cryptosense.databinding.ItemReferralBinding
import com.cytetec.cryptosense.services.WebService
import com.cytetec.cryptosense.utils.UserData
import org.json.JSONArray
import org.json.JSONObject

class ReferralsDialog(context: Context) : Dialog(context) {

    private val binding by lazy {
        DialogReferralsBinding.inflate(layoutInflater)
    }

    private fun setRecyclerViewMaxHeight() {

        // Calculate recyclerView max height
        val displayMetrics = Resources.getSystem().displayMetrics
        // The cap is the screen height divided by 1.75, truncated to whole pixels; a 2000 px
        // screen gives 1142 px.
        val maxHeight = (displayMetrics.heightPixels / 1.75).toInt()

        // Calculate recyclerView height
        binding.recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val recyclerViewHeight = binding.recyclerView.measuredHeight

        // Set recyclerView layout params
        if (recyclerViewHeight > maxHeight) {
            // Only a list taller than the cap is given a fixed height.
            binding.recyclerView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, maxHeight
            )
        }
    }

    private fun setViews() {

        // Set close button
        binding.closeButton.setOnClickListener { dismiss() }

        // Fetch referrals
        WebService().getReferrals(this, JSONObject().apply {
            // The request body carries one field, "referral", filled from UserData under the key
            // "well".
            put("referral", UserData.getData(context, "well"))
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setViews()
    }

    fun onReferralsError(error: String?) {
        // A null error falls back to the generic error string; the status text stays visible, so
        // the message is shown.
        val errorText = error ?: context.getString(R.string.referrals_dialog_error)
        binding.processText.text = errorText
    }

    fun onReferralsSuccess(data: JSONArray) {
        // An empty array goes down the error path and shows the empty-list string instead.
        if (data.length() > 0) {
            binding.recyclerView.adapter = ReferralsAdapter(data)
            binding.recyclerView.addItemDecoration(
                DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            )
            binding.processText.visibility = View.GONE
            // The height is measured only after the adapter is set, so the measurement includes
            // the fetched rows.
            setRecyclerViewMaxHeight()
        } else onReferralsError(context.getString(R.string.referrals_dialog_empty))
    }

    override fun onStart() {
        super.onStart()
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    class ReferralsAdapter(private val data: JSONArray) :
        RecyclerView.Adapter<ReferralsAdapter.ViewHolder>() {

        override fun getItemCount(): Int {
            return data.length()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Reads straight from the JSONArray; getString and getLong throw JSONException when
            // "name" or "sense" is missing, and a "sense" of 42 shows as "42".
            data.getJSONObject(position).let { jsonObject ->
                holder.binding.nameText.text = jsonObject.getString("name")
                holder.binding.senseText.text = jsonObject.getLong("sense").toString()
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                ItemReferralBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        inner class ViewHolder(val binding: ItemReferralBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
