/*
 * Shows a dialog listing currencies parsed from a JSON raw resource, with a search box that
 * narrows the list and a callback for the tapped entry. onCreate sets the content and calls
 * setViews, which parses the resource, installs CurrenciesAdapter, wires the SearchView to the
 * adapter's Filter and caps the list height. The adapter never changes the full list; it keeps a
 * separate filtered copy, which the filter replaces and the RecyclerView displays. The caller
 * assigns onCurrencySelected, and each row click passes that row's Currency to it.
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
import android.view.inputmethod.EditorInfo
import android.widget.Filter
import android.widget.Filterable
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.DialogCurrencyBinding
import com.cytetec.cryptosense.databinding.ItemCoinBinding
import com.cytetec.cryptosense.models.Currency
import org.json.JSONArray
import java.util.Locale

class CurrencyDialog(context: Context) : Dialog(context) {

    /**
     * Inflated lazily on first access, so setContentView in onCreate and every later use of
     * binding share one instance.
     */
    private val binding by lazy { DialogCurrencyBinding.inflate(layoutInflater) }
    /**
     * Defaults to a no-op; the adapter calls it with the tapped row's Currency, and nothing here
     * dismisses the dialog afterwards.
     */
    var onCurrencySelected: (Currency) -> Unit = {}

    private fun setRecyclerViewMaxHeight() {

        // Calculate recyclerView maximum height
        val displayMetrics = Resources.getSystem().displayMetrics
        // Caps the list at the screen height divided by 1.75, truncated; a 2000 px screen gives
        // 1142 px.
        val maxHeight = (displayMetrics.heightPixels / 1.75).toInt()

        // Calculate recyclerView height
        binding.recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Measuring with UNSPECIFIED gives the height the list reports when unconstrained, which
        // is then compared against the cap.
        val recyclerViewHeight = binding.recyclerView.measuredHeight

        // Set recyclerView layout params
        if (recyclerViewHeight > maxHeight) {
            // Only a list taller than the cap gets a fixed height; a shorter list keeps its
            // existing layout params.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, maxHeight
            )
            binding.recyclerView.layoutParams = layoutParams
        }
    }

    private fun setViews() {

        // Set close button
        binding.closeButton.setOnClickListener { dismiss() }

        // Get currencies
        val currencies = context.resources.openRawResource(R.raw.currencies)
            .bufferedReader().use { it.readText() }.let {
                val currencies = arrayListOf<Currency>()
                // Expects the resource to be a JSON array of objects; each element goes to the
                // Currency constructor in array order.
                val jsonArr = JSONArray(it)
                for (i in 0 until jsonArr.length()) {
                    val currency = Currency(context, jsonArr.getJSONObject(i))
                    currencies.add(currency)
                }
                currencies
            }

        // Set adapter
        val adapter = CurrenciesAdapter(this, currencies)
        binding.recyclerView.adapter = adapter

        // Set search
        binding.searchView.imeOptions = EditorInfo.IME_ACTION_DONE
        // Tapping anywhere on the collapsed SearchView expands it, not only its icon.
        binding.searchView.setOnClickListener { binding.searchView.isIconified = false }
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String): Boolean {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false
            }

            override fun onQueryTextChange(text: String): Boolean {
                // Each text change starts an asynchronous filter pass; its results reach the
                // adapter through publishResults.
                adapter.filter.filter(text)
                return false
            }
        })

        // Set recyclerView max height
        setRecyclerViewMaxHeight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setViews()
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start: the transparent background replaces the default dialog
        // background, and the window spans the full width while its height wraps the content.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    class CurrenciesAdapter(
        private val dialog: CurrencyDialog, private val currencies: List<Currency>
    ) : RecyclerView.Adapter<CurrenciesAdapter.ViewHolder>(), Filterable {

        /**
         * Starts as a copy of the full list, so every currency shows before any search.
         */
        private val filteredCurrencies = ArrayList<Currency>(currencies)

        override fun getItemCount(): Int {
            return filteredCurrencies.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val currency = filteredCurrencies[position]

            holder.binding.coinImage.setImageResource(currency.image)
            holder.binding.coinText.text = currency.country

            holder.binding.root.setOnClickListener {
                dialog.onCurrencySelected(currency)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemCoinBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(charSequence: CharSequence): FilterResults {
                    // Queries shorter than two characters show the full list; the length is
                    // checked before trimming, so " e" (length 2) searches for "e".
                    return if (charSequence.length < 2) {
                        fetchResults(currencies)
                    } else {

                        // Find searched values
                        val formattedText = charSequence.toString().lowercase(Locale.ROOT).trim()
                        val filteredCurrencies = ArrayList<Currency>()
                        currencies.forEach { currency ->
                            val name = currency.name.lowercase(Locale.ROOT)
                            val country = currency.country.lowercase(Locale.ROOT)
                            if (name.contains(formattedText) || country.contains(formattedText)) {
                                filteredCurrencies.add(currency)
                            }
                        }

                        fetchResults(filteredCurrencies)
                    }
                }

                @Suppress("UNCHECKED_CAST")
                override fun publishResults(
                    charSequence: CharSequence, filterResults: FilterResults
                ) {
                    // Runs on the main thread; it swaps the displayed list in place and redraws
                    // every row, because no finer-grained change is tracked.
                    filteredCurrencies.clear()
                    filteredCurrencies.addAll(filterResults.values as List<Currency>)
                    notifyDataSetChanged()
                }

                private fun fetchResults(currencies: List<Currency>): FilterResults {
                    val results = FilterResults()
                    results.values = currencies
                    return results
                }
            }
        }

        inner class ViewHolder(val binding: ItemCoinBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
