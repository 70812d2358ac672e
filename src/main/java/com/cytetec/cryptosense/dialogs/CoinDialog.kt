/*
 * A dialog that reads a coin list from a raw JSON resource, shows it in a RecyclerView and narrows
 * it as the user types in the search view. onCreate sets the layout and calls setViews, which
 * builds the Coin objects, attaches the adapter and sends each query change to the adapter's
 * Filter. The filter refills the adapter's shown list from the full list and redraws it. A tapped
 * row is passed to onCoinSelected, and the list's height is capped after the adapter is set.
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
import android.view.inputmethod.EditorInfo
import android.widget.Filterable
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.DialogCoinBinding
import com.cytetec.cryptosense.databinding.ItemCoinBinding
import com.cytetec.cryptosense.models.Coin
import org.json.JSONArray
import java.util.Locale

class CoinDialog(context: Context) : Dialog(context) {
	private val binding by lazy { DialogCoinBinding.inflate(layoutInflater) }
	/**
	 * The default does nothing; a row tap only calls this and does not dismiss the dialog, so
	 * callers assign it to react.
	 */
	var onCoinSelected: (Coin) -> Unit = { }
	
	class CoinsAdapter(
		private val dialog: CoinDialog,
		private val coins: List<Coin>
	) :
		RecyclerView.Adapter<CoinsAdapter.ViewHolder>(), Filterable {
		/**
		 * Holds the rows on screen; coins stays whole and is the source of every filtering pass.
		 */
		private val filteredCoins: ArrayList<Coin> = ArrayList(coins)
		
		override fun getFilter(): android.widget.Filter {
			return object : android.widget.Filter() {
				override fun performFiltering(constraint: CharSequence): FilterResults {
					fun fetchResults(list: List<Coin>) = FilterResults().apply {
						values = list
					}
					
					// Queries under two characters, including the empty one after clearing the
					// search, bring back the full list.
					if (constraint.length < 2) return fetchResults(coins)
					
					val text = constraint.toString()
						.lowercase(Locale.ROOT)
						.trim()
					
					val filtered = ArrayList<Coin>()
					// Each coin is added at most once, by name first and then by blockchain, in
					// source order; for example "bit" keeps every coin whose name or blockchain
					// contains "bit", in any case.
					coins.forEach {
						if (it.name.lowercase(Locale.ROOT).contains(text)) {
							filtered.add(it)
						} else if (it.blockchain.lowercase(Locale.ROOT).contains(text)) {
							filtered.add(it)
						}
					}
					return fetchResults(filtered)
				}
				
				override fun publishResults(constraint: CharSequence, results: FilterResults) {
					filteredCoins.clear()
					// The cast holds because performFiltering always builds values from a
					// List<Coin>.
					filteredCoins.addAll(results.values as List<Coin>)
					notifyDataSetChanged()
				}
			}
		}
		
		override fun getItemCount(): Int {
			return filteredCoins.size
		}
		
		inner class ViewHolder(val binding: ItemCoinBinding) :
			RecyclerView.ViewHolder(binding.root)
		
		override fun onBindViewHolder(holder: ViewHolder, position: Int) {
			val coin = filteredCoins[position]
			with(holder.binding) {
				coinImage.setImageResource(coin.image)
				coinText.text = "${coin.blockchain} (${coin.name})"
				root.setOnClickListener {
					dialog.onCoinSelected(coin)
				}
			}
		}
		
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
			return ViewHolder(
				ItemCoinBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
		}
	}
	
	private fun setRecyclerViewMaxHeight() {
		val displayMetrics = Resources.getSystem().displayMetrics
		val height = displayMetrics.heightPixels
		/* Set the max height as the screen height divided by 1.75 */
		val maxHeight = (height / 1.75).toInt()
		
		// An UNSPECIFIED spec lets the height cover every row.
		binding.recyclerView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
		val viewHeight = binding.recyclerView.measuredHeight
		// Lists shorter than the cap keep their layout height.
		if (viewHeight > maxHeight) {
			val param = LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				maxHeight
			)
			binding.recyclerView.layoutParams = param
		}
	}
	
	private fun setViews() {
		binding.closeButton.setOnClickListener {
			dismiss()
		}
		val coins = mutableListOf<Coin>()
		// The resource must be a JSON array of objects; malformed text throws from JSONArray
		// during onCreate.
		val json = context.resources
			.openRawResource(R.raw.coins)
			.bufferedReader()
			.use { it.readText() }
		val array = JSONArray(json)
		
		for (i in 0 until array.length()) {
			coins.add(Coin(context, array.getJSONObject(i)))
		}
		val adapter = CoinsAdapter(this@CoinDialog, coins)
		binding.recyclerView.adapter = adapter
		
		binding.searchView.imeOptions = EditorInfo.IME_ACTION_DONE
		binding.searchView.setOnClickListener {
			binding.searchView.isIconified = false
		}
		binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
			override fun onQueryTextSubmit(query: String): Boolean {
				return false
			}
			
			override fun onQueryTextChange(newText: String): Boolean {
				adapter.filter.filter(newText)
				// Returning false leaves the query's default handling to the SearchView.
				return false
			}
		})
		
		setRecyclerViewMaxHeight()
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		requestWindowFeature(Window.FEATURE_NO_TITLE)
		setContentView(binding.root)
		
		setViews()
	}
	
	override fun onStart() {
		super.onStart()
		// Clears the window background and stretches the dialog to full width, with height
		// following its content.
		window?.setBackgroundDrawableResource(android.R.color.transparent)
		window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}
}
