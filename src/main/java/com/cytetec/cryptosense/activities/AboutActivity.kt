/*
 * Shows an about screen whose two rows each open LegalActivity, passing a "document" extra that
 * names which text to show. onCreate sets the lazily inflated binding as content, then wires
 * listeners in setViews. The toolbar's back arrow calls onBackPressed, so leaving by the arrow or
 * by the system back action plays the same slide-out animation.
 */
package com.cytetec.cryptosense.activities

import android.content.Intent
import android.os.Bundle
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityAboutBinding
import com.cytetec.cryptosense.utils.System

/**
 * Activity used to show available options
 *
 */
class AboutActivity : SenseActivity() {
    private val binding by lazy { ActivityAboutBinding.inflate(layoutInflater) }

    /**
     * Set views and listeners
     *
     */
    private fun setViews() {
        System.loadFooterAd(this, binding.footerLayout)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.termsLayout.setOnClickListener {
            // The "document" string value is the only thing that differs between the terms and
            // privacy rows.
            startActivity(Intent(this, LegalActivity::class.java)
                .putExtra("document", "terms_and_conditions"))
            // Called right after startActivity so the slide-in animation applies to this launch.
            overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
        }
        binding.privacyLayout.setOnClickListener {
            startActivity(Intent(this, LegalActivity::class.java)
                .putExtra("document", "privacy_policy"))
            overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
        }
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
