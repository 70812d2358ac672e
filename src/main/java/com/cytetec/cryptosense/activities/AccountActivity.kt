package com.cytetec.cryptosense.activities

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityAccountBinding
import com.cytetec.cryptosense.dialogs.CoinDialog
import com.cytetec.cryptosense.models.Coin
import com.cytetec.cryptosense.utils.Manager
import com.cytetec.cryptosense.utils.System
import com.cytetec.cryptosense.utils.UserData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.functions.ktx.functions
import com.google.firebase.ktx.Firebase
import androidx.activity.result.contract.ActivityResultContracts
import org.json.JSONObject

/**
 * Activity used to show the user's account
 *
 */
class AccountActivity : SenseActivity() {
    private val binding by lazy { ActivityAccountBinding.inflate(layoutInflater) }
    private val manager by lazy { Manager(this) }

    /**
     * Read once and kept. org.json getString/getLong throw if a key is missing, so "id", "name",
     * "email" and "sense" must be present; only "coinbase" is checked with has.
     */
    private val user: JSONObject by lazy {
        UserData.getData(this)
    }

    /**
     * Copies the text of the user's identifier to clipboard
     * and shows a snack with the copied text
     *
     */
    private fun copyToClipboard() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Identifier", binding.accountIdDescriptionText.text.toString())
        clipboard.setPrimaryClip(clip)
        val snack = Snackbar.make(binding.copyButton,
            getString(R.string.account_activity_account_id_copy), Snackbar.LENGTH_SHORT)
        // Offset upward by the footer height so the message sits above the footer layout, e.g. a
        // 150 px footer gives -150f.
        snack.view.translationY = -binding.footerLayout.height.toFloat()
        snack.show()
    }

    /**
     * Request the account deletion and
     * redirect to splash activity if the delete has been successful
     *
     */
    private fun deleteAccount() {
        binding.deleteShimmer.showShimmer(true)
        // Blocks a second delete request while one is pending; only the error path makes the
        // layout clickable again.
        binding.deleteLayout.isClickable = false

        // When this is null nothing is requested, and the delete layout stays unclickable.
        FirebaseAuth.getInstance().currentUser?.let { firebaseUser ->
            Firebase.functions.getHttpsCallable("user_delete_v2")
                .call(null).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    onDeleteAccountSuccess(firebaseUser)
                } else {
                    onDeleteAccountError()
                }
            }
        }
    }

    /**
     * Show an error and enable the delete option again
     * if the delete has failed
     *
     */
    private fun onDeleteAccountError() {
        val snack = Snackbar.make(
            binding.root, getString(R.string.account_activity_dialog_delete_error),
            Snackbar.LENGTH_LONG
        )
        binding.deleteShimmer.hideShimmer()
        binding.deleteLayout.isClickable = true

        snack.view.translationY = -binding.footerLayout.height.toFloat()
        snack.show()
    }

    /**
     * Delete local data and finish
     * if the delete shows a success
     *
     */
    private fun onDeleteAccountSuccess(firebaseUser: FirebaseUser) {
        // Local data is cleared before the sign-out and the auth request, and userSignOut runs
        // last because it finishes the activity.
        UserData.deleteData(this)
        FirebaseAuth.getInstance().signOut()
        // Delete the user through the auth backend
        firebaseUser.delete()
        userSignOut()
    }

    /**
     * Open the coin dialog and set the chosen coin
     *
     */
    private fun openCoinDialog() {
        val coinDialog = CoinDialog(this)
        coinDialog.onCoinSelected = {
            setCoin(it)
            coinDialog.dismiss()
        }
        coinDialog.show()
    }

    /**
     * Opens a dialog checking if the user wants to delete their account or logout
     *
     */
    private fun openSignOutDialog(isDelete: Boolean): Boolean {
        // Delete and sign-out share this dialog and differ only in theme, title and description.
        MaterialAlertDialogBuilder(this, if (isDelete) R.style.Theme_AlertDialog else R.style.Theme_Dialog)
            .setTitle(getString(
                if (isDelete) { R.string.account_activity_dialog_delete_title } else { R.string.account_activity_dialog_sign_out_title })
            )
            .setMessage(getString(
                if (isDelete) { R.string.account_activity_dialog_delete_description } else { R.string.account_activity_dialog_sign_out_description })
            )
            .setNegativeButton(resources.getString(R.string.common_cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(resources.getString(R.string.common_confirm)) { dialog, _ ->
                if (isDelete) deleteAccount() else signOut()
                dialog.dismiss()
            }
            .show()
        // Returning true marks the toolbar menu click as handled.
        return true
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    private val withdrawActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other result code, such as a cancel, leaves the screen unchanged.
        if (it.resultCode == RESULT_OK) {
            transactionSuccessfully()
        }
    }

    /**
     * Opens activity to confirm withdraw
     *
     *
     * @param coin        The selected coin to withdraw
     */
    private fun openWithdrawSummary(coin: Coin) {
        val intent = Intent(this, WithdrawActivity::class.java)
        intent.putExtra("coin", coin)
        withdrawActivityLauncher.launch(intent)
        overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
    }

    /**
     * Set selected coin, its logo and click listener
     *
     *
     * @param coin        The coin to trade
     */
    private fun setCoin(coin: Coin) {
        binding.tradeButton.text = String.format(getString(R.string.account_activity_sense_trade),
            coin.name)
        binding.tradeButton.setCompoundDrawablesWithIntrinsicBounds(
            coin.image,
            0, R.drawable.ic_forward, 0)
        // The listener is replaced on each call, so the coin set most recently is the one sent to
        // WithdrawActivity.
        binding.tradeButton.setOnClickListener {
            openWithdrawSummary(coin)
        }
    }

    /**
     * Set coinbase text
     *
     */
    private fun setCoinbase() {
        binding.accountCoinbaseDescriptionText.text = user.getString(
            "coinbase")
    }

    /**
     * Set user data, views and listeners
     *
     */
    private fun setViews() {
        System.loadFooterAd(this, binding.footerLayout)
        binding.accountIdDescriptionText.text = user.getString("id")
        binding.accountNameDescriptionText.text = user.getString("name")
        binding.accountEmailDescriptionText.text = user.getString(
            "email")
        if (user.has("coinbase")) {
            setCoinbase()
        } else {
            binding.coinbaseLayout.visibility = View.GONE
        }
        val sense = user.getLong("sense")
        binding.accountSenseDescriptionText.text = String.format(
            getString(R.string.account_activity_account_sense_description), sense)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.logout_button) {
                openSignOutDialog(false)
            } else false
        }
        binding.copyButton.setOnClickListener {
            copyToClipboard()
        }
        binding.deleteLayout.setOnClickListener {
            openSignOutDialog(true)
        }
        // Withdraw is offered only from 1000 sense upward; at 999 the sense text stays and the
        // trade views stay hidden.
        if (sense >= 1000L) {
            setWithdraw()
        }
        binding.deleteShimmer.hideShimmer()
    }

    /**
     * Change views to withdraw sense
     *
     */
    private fun setWithdraw() {
        // The preselected coin comes from manager.coin.
        setCoin(Coin(this, manager.coin))
        binding.senseText.visibility = View.GONE
        binding.tradeContainerLayout.visibility = View.VISIBLE
        binding.coinButton.setOnClickListener {
            openCoinDialog()
        }
    }

    /**
     * Logout from Firebase and user data
     *
     */
    private fun signOut() {
        FirebaseAuth.getInstance().signOut()
        userSignOut()
    }

    /**
     * Set text meaning the transaction has been successful,
     * and call ask for user review if necessary
     *
     */
    private fun transactionSuccessfully() {
        // Only the views are reset; the cached user JSON still holds the old sense value.
        binding.accountSenseDescriptionText.text = "0"
        binding.senseText.text = getString(R.string.account_activity_account_sense_more)
        binding.senseText.visibility = View.VISIBLE
        binding.tradeContainerLayout.visibility = View.GONE
        if (manager.showReview) {
            System.askForUserReview(this)
        }
    }

    /**
     * Start splash activity and set result flag
     *
     */
    private fun userSignOut() {
        startActivity(Intent(this, SplashActivity::class.java))
        overridePendingTransition(R.anim.pull_left_semi, R.anim.pull_left)
        // The result carries logout=true for the activity that started this one.
        val intent = Intent().putExtra("logout", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Exit on animation when activity is closed
     *
     */
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.pull_left_semi, R.anim.pull_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setViews()
    }
}
