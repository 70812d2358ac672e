/*
 * Shows a dialog with the signed-in Firebase user's avatar, name and email, plus rows that open
 * other screens through the given MainActivity. onCreate drops the title, sets the lazily inflated
 * layout and wires every view; onStart then makes the window transparent, full width and as tall
 * as its content. Each navigation row starts its screen, applies the same slide transition and
 * dismisses the dialog, and the scroll view is capped to a share of the screen height.
 */
package com.cytetec.cryptosense.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import coil.load
import coil.transform.CircleCropTransformation
import com.google.firebase.auth.FirebaseAuth
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.activities.AboutActivity
import com.cytetec.cryptosense.activities.AccountActivity
import com.cytetec.cryptosense.activities.LegalActivity
import com.cytetec.cryptosense.activities.MainActivity
import com.cytetec.cryptosense.activities.MarketActivity
import com.cytetec.cryptosense.activities.SettingsActivity
import com.cytetec.cryptosense.activities.WellActivity
import com.cytetec.cryptosense.databinding.DialogUserBinding

class UserDialog(context: Context, private val activity: MainActivity) : Dialog(context) {
    /**
     * Inflated on first access, which is setContentView in onCreate, so every later use of binding
     * refers to the same view tree.
     */
    private val binding by lazy { DialogUserBinding.inflate(layoutInflater) }
    /**
     * Measures the scroll view with no constraints to get its natural height, and only fixes the
     * height when that exceeds the cap; for example, a 1920 px screen gives 1920 / 1.75 = 1097 px.
     */
    private fun setScrollViewMaxHeight() {
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        val maxHeight = (screenHeight / 1.75).toInt()
        binding.scrollview.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        if (binding.scrollview.measuredHeight > maxHeight) {
            val params =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight)
            binding.scrollview.layoutParams = params
        }
    }
    private fun setViews() {
        // currentUser is null when nobody is signed in, in which case the safe calls leave the
        // name and email texts empty.
        val user = FirebaseAuth.getInstance().currentUser
        val photoUrl = user?.photoUrl
        // Load the user's avatar into the image view through the image loader
        binding.avatarImage.load(photoUrl) {
            crossfade(500)
            transformations(CircleCropTransformation())
        }
        binding.nameText.text = user?.displayName
        binding.emailText.text = user?.email
        binding.closeButton.setOnClickListener { dismiss() }
        binding.cryptoLayout.setOnClickListener {
            activity.startActivity(Intent(activity, MarketActivity::class.java))
            activity.overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
            dismiss()
        }
        binding.accountLayout.setOnClickListener {
            // Account goes through the activity's result launcher rather than startActivity, so
            // MainActivity is the one that receives its outcome.
            activity.accountActivityLauncher.launch(Intent(activity, AccountActivity::class.java))
            activity.overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
            dismiss()
        }
        binding.wellLayout.setOnClickListener {
            activity.startActivity(Intent(activity, WellActivity::class.java))
            activity.overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
            dismiss()
        }
        binding.settingsLayout.setOnClickListener {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
            activity.overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
            dismiss()
        }
        binding.aboutLayout.setOnClickListener {
            activity.startActivity(Intent(activity, AboutActivity::class.java))
            activity.overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
            dismiss()
        }
        binding.privacyLayout.setOnClickListener {
            // Both legal rows open LegalActivity and differ only in the "document" extra.
            activity.startActivity(Intent(activity, LegalActivity::class.java)
                .putExtra("document", "privacy_policy"))
            activity.overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
            dismiss()
        }
        binding.termsLayout.setOnClickListener {
            activity.startActivity(Intent(activity, LegalActivity::class.java)
                .putExtra("document", "terms_and_conditions"))
            activity.overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
            dismiss()
        }
        // Called after the texts are filled, so the measured height includes the user's name and
        // email.
        setScrollViewMaxHeight()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to come before setContentView, since window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        setViews()
    }
    override fun onStart() {
        super.onStart()
        // The default dialog background is replaced with a transparent one, and the width is set
        // to match the screen.
        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
        this.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
