/*
 * Shows a coin's historical price chart with controls for the day range and the currency, and
 * offers a trade button once the user's sense balance is high enough. Setting up the views applies
 * the saved currency, and that already fires the first price request. Each later change of range
 * or currency repeats the request through getHistoricalPrices. That method disables the controls
 * and passes this fragment to WebService. The public success and error methods re-enable them.
 * Trading opens WithdrawActivity through the hosting MarketActivity's launcher, and
 * transactionSuccessfully then hides the trade button.
 */
package com.cytetec.cryptosense.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.android.volley.VolleyError
import com.google.firebase.auth.FirebaseAuth
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.activities.MarketActivity
import com.cytetec.cryptosense.activities.WithdrawActivity
import com.cytetec.cryptosense.databinding.FragmentMarketBinding
import com.cytetec.cryptosense.dialogs.CurrencyDialog
import com.cytetec.cryptosense.models.Coin
import com.cytetec.cryptosense.models.Currency
import com.cytetec.cryptosense.services.WebService
import com.cytetec.cryptosense.utils.Manager
import com.cytetec.cryptosense.utils.UserData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

@Suppress("deprecation")
class MarketFragment : Fragment() {
    /**
     * Inflated on first access, which happens when onCreateView returns its root.
     */
    private val binding by lazy { FragmentMarketBinding.inflate(layoutInflater) }
    private val web = WebService()

    private val onCurrencyClickListener = View.OnClickListener {
        openCurrencyDialog()
    }

    /**
     * Maps the checked button to a day count: seven_days_radio gives 7, thirty_days_text gives 30,
     * and any other id gives 90.
     */
    private val onRadioButtonChecked = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        val selectedDays = when (checkedId) {
            R.id.seven_days_radio -> 7
            R.id.thirty_days_text -> 30
            else -> 90
        }
        getHistoricalPrices(selectedDays)
    }

    /**
     * updateCurrencyIcon runs before the radio listener is attached, so the first price request is
     * made from here with whatever range is checked.
     */
    private fun setViews() {
        val manager = Manager(requireContext())
        val defaultCurrency = manager.currency

        updateCurrencyIcon(Currency(requireContext(), defaultCurrency))

        binding.daysRadio.setOnCheckedChangeListener(onRadioButtonChecked)

        binding.currencyLayout.setOnClickListener(onCurrencyClickListener)
    }

    /**
     * Shows the sense balance and labels the trade button with the coin's name, its image on the
     * left and a forward arrow on the right.
     */
    private fun setWithdraw(coin: Coin) {
        val sense = UserData.getSense(requireContext())

        binding.senseText.text = getString(R.string.market_fragment_sense).format(sense)
        binding.tradeButton.text = getString(R.string.market_fragment_sense_trade).format(coin.name)
        binding.tradeButton.setCompoundDrawablesWithIntrinsicBounds(coin.image, 0, R.drawable.ic_forward, 0)
        binding.tradeButton.visibility = View.VISIBLE

        binding.tradeButton.setOnClickListener {
            openWithdrawSummary(coin)
        }
    }

    /**
     * Each radio child is enabled or disabled one by one, because changing the group's enabled
     * state does not pass down to its children. The currency row is only made unclickable.
     */
    private fun updateControls(enabled: Boolean) {
        val groupDays = binding.daysRadio

        groupDays.alpha = if (enabled) 1F else 0.5F
        for (i in 0 until groupDays.childCount) {
            groupDays.getChildAt(i).isEnabled = enabled
        }

        binding.currencyLayout.alpha = if (!enabled) 0.5F else 1F
        binding.currencyLayout.isClickable = enabled
    }

    private fun updateCurrencyIcon(selectedCurrency: Currency) {
        binding.currencyImage.setImageResource(selectedCurrency.image)
        binding.currencyText.text = selectedCurrency.name

        // Reads the current selection so that a currency change keeps the chosen range. With
        // nothing checked the id is -1, which falls to 90.
        val selectedDays = binding.daysRadio.checkedRadioButtonId
        val numDays = when (selectedDays) {
            R.id.seven_days_radio -> 7
            R.id.thirty_days_text -> 30
            else -> 90
        }
        getHistoricalPrices(numDays)
    }

    private fun openCurrencyDialog() {
        CurrencyDialog(requireContext()).apply {
            onCurrencySelected = {
                updateCurrencyIcon(it)
                dismiss()
            }
            show()
        }
    }

    private fun getHistoricalPrices(days: Int) {
        // Controls stay dimmed until the prices arrive or fail, so the user can then retry.
        updateControls(false)
        binding.priceChart.isLoading()

        // The coin can be null here and is still passed to the request. The trade button is only
        // set up when it is present.
        val coin = arguments?.getParcelable<Coin>("coin")
        // The request uses the shown currency name in lowercase, so "USD" becomes "usd".
        val currency = binding.currencyText.text.toString().lowercase()
        web.getHistoricalPrices(this, coin, currency, days)

        // Only a balance of 1000 or more shows the trade button. Below that, the button keeps
        // whatever visibility it already has.
        if (UserData.getSense(requireContext()) >= 1000 && coin != null) {
            setWithdraw(coin)
        }
    }

    private fun openWithdrawSummary(coin: Coin) {
        val intent = Intent(activity, WithdrawActivity::class.java)
        intent.putExtra("coin", coin)

        (activity as MarketActivity).withdrawActivityLauncher.launch(intent)
        // Applied right after the launch, so the new activity slides in with these animations.
        activity?.overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
    }

    /**
     * Re-enables the controls so the user can retry, shows the error text, and sends a debug log.
     */
    fun onHistoricalPricesError(error: VolleyError) {
        updateControls(true)
        binding.senseText.text = error.message.toString()

        val log = JSONObject()
        log.put("type", "PRICES_HISTORY")
        // error_code is added only when a network response exists, for example on an HTTP error
        // status but not on a timeout.
        error.networkResponse?.also {
            log.put("error_code", it.statusCode)
        }
        log.put("error_message", error.message.toString())
        log.put("error_description", error.cause.toString())
        // A signed-out user has a null uid, and org.json's put drops the key in that case.
        log.put("user", FirebaseAuth.getInstance().currentUser?.uid)

        web.createDebugLog(requireActivity(), log)
    }

    /**
     * runBlocking waits on the calling thread for the launched chart update to finish, so the Job
     * it returns is already complete.
     */
    fun onHistoricalPricesSuccess(data: JSONArray): Job = runBlocking {
        updateControls(true)
        launch {
            binding.priceChart.updateChart(requireActivity(), data)
        }
    }

    /**
     * Meant to be called after a finished trade: the sense text is replaced and the trade button
     * is removed.
     */
    fun transactionSuccessfully() {
        binding.senseText.text = getString(R.string.market_fragment_sense_more)
        binding.tradeButton.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setViews()
    }
}
