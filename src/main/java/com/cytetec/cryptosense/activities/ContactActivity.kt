/*
 * Runs a contact form screen that loads a footer ad and fills the email field from the signed-in
 * Firebase user. It lets the user pick a report type from a dialog. The chosen type lives only in
 * the type button's text and icon, and no field stores it. setViews ends with setType(Type.BUG),
 * so the form opens as a bug report.
 */
package com.cytetec.cryptosense.activities

import android.os.Bundle
import com.google.firebase.auth.FirebaseAuth
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityContactBinding
import com.cytetec.cryptosense.databinding.DialogContactBinding
import com.cytetec.cryptosense.utils.System
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Activity with the contact form
 *
 */
class ContactActivity : SenseActivity() {
    private val binding by lazy { ActivityContactBinding.inflate(layoutInflater) }

    enum class Type {
        BUG, SUGGESTION
    }

    /**
     * Gallery button action, does nothing yet
     *
     */
    private fun openGallery() {

    }

    /**
     * Show dialog with available options
     *
     */
    private fun openTypeDialog() {
        val dialogBinding = DialogContactBinding.inflate(layoutInflater)
        // A theme id of 0 passes no override, so the dialog keeps the theme's default look.
        val dialog = MaterialAlertDialogBuilder(this, 0)
            .setView(dialogBinding.root)
            .setTitle(getString(R.string.contact_activity_type))
            .show()
        // show() has already returned the dialog, so each row can set the type and then dismiss
        // it.
        dialogBinding.bugLayout.setOnClickListener {
            setType(Type.BUG)
            dialog.dismiss()
        }
        dialogBinding.suggestionLayout.setOnClickListener {
            setType(Type.SUGGESTION)
            dialog.dismiss()
        }
    }

    /**
     * Set selected type
     *
     */
    private fun setType(type: Type) {
        // Every type other than BUG takes the else branch, so any constant added to Type would get
        // the suggestion text and icon.
        binding.typeButton.text = getString(when(type) {
            Type.BUG -> R.string.contact_activity_bug
            else -> R.string.contact_activity_suggestion
        })
        // Arguments are left, top, right and bottom, so the type icon sits left, the more arrow
        // right, and 0 leaves top and bottom empty.
        binding.typeButton.setCompoundDrawablesWithIntrinsicBounds(
            when(type) {
                Type.BUG -> R.drawable.ic_bug
                else -> R.drawable.ic_suggestion
            }, 0, R.drawable.ic_more, 0
        )
    }

    /**
     * Set views and listeners
     *
     */
    private fun setViews() {
        System.loadFooterAd(this, binding.footerLayout)
        // With no signed-in user the email field keeps whatever the layout gives it.
        FirebaseAuth.getInstance().currentUser?.let {
            binding.emailEdit.setText(it.email)
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        binding.typeButton.setOnClickListener {
            openTypeDialog()
        }
        binding.galleryButton.setOnClickListener {
            openGallery()
        }
        setType(Type.BUG)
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
