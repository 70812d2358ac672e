package com.cytetec.cryptosense.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityMarketBinding
import com.cytetec.cryptosense.dialogs.CoinDialog
import com.cytetec.cryptosense.fragments.MarketFragment
import com.cytetec.cryptosense.models.Coin
import com.cytetec.cryptosense.utils.Manager
import com.cytetec.cryptosense.utils.System

/**
 * A class that uses [ActivityMarketBinding] for display.
 */
class MarketActivity : SenseActivity() {

    // Field for data binding
    private val binding by lazy { ActivityMarketBinding.inflate(layoutInflater) }

    // Field for the manager
    private val manager: Manager by lazy { Manager(this) }

    // Withdraw activity launcher
    val withdrawActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only a successful withdrawal updates the fragment; other result codes are ignored.
            transactionSuccessfully()
        }
    }

    /**
     * Opens a dialog that allows user to choose a coin.
     */
    private fun openCoinDialog() {
        val coinDialog = CoinDialog(this)
        coinDialog.onCoinSelected = {
            // Picking a coin replaces the fragment and closes the dialog in one step.
            setFragment(it)
            coinDialog.dismiss()
        }
        coinDialog.show()
    }

    /**
     * Sets [MarketFragment] for the given coin.
     *
     * @param coin Coin that wanted to be displayed on screen.
     */
    private fun setFragment(coin: Coin): Boolean {
        // Setting coin as button text.
        binding.coinButton.text = coin.blockchain.uppercase()
        // The coin image goes on the left and the ic_more arrow on the right; 0 means no drawable
        // on that side.
        binding.coinButton.setCompoundDrawablesWithIntrinsicBounds(
            coin.image,
            0,
            R.drawable.ic_more,
            0
        )

        val fragment: Fragment = MarketFragment()
        val bundle = Bundle()
        // The coin travels to the fragment as a Parcelable under the key "coin".
        bundle.putParcelable("coin", coin)
        fragment.arguments = bundle

        // Fragment transaction
        supportFragmentManager.beginTransaction()
            .replace(binding.fragmentLayout.id, fragment)
            .commit()
        // Always returns true.
        return true
    }

    /**
     * Sets views for activity.
     */
    private fun setViews() {
        // Loading ad
        System.loadFooterAd(this, binding.footerLayout)

        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        binding.coinButton.setOnClickListener {
            openCoinDialog()
        }

        // Showing the coin stored in the manager.
        val coin = Coin(this, manager.coin)
        // At start, the screen shows the coin saved in the manager.
        setFragment(coin)
    }

    /**
     * Finds [MarketFragment] by its container id and notifies it of the successful transaction.
     */
    private fun transactionSuccessfully() {
        // Marks this activity's own result as OK for whoever launched it.
        setResult(RESULT_OK)

        // The cast assumes the container still holds the MarketFragment placed by setFragment.
        val fragment =
            supportFragmentManager
                .findFragmentById(binding.fragmentLayout.id) as MarketFragment
        fragment.transactionSuccessfully()

        // Asking for user review if needed.
        // A review is requested only when the manager's showReview flag is set.
        if (manager.showReview) {
            System.askForUserReview(this)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Applied after finishing, reversing the pull_right transition used when the screen
        // opened.
        overridePendingTransition(R.anim.pull_left_semi, R.anim.pull_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        setViews()

    }
}
