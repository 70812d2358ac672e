/*
 * Shows one of two bundled legal documents as HTML with clickable links, picked by the "document"
 * intent extra. onCreate sets the bound layout and then calls setViews, which reads the raw
 * resource into a byte buffer, turns it into styled text and links the toolbar navigation button
 * to onBackPressed, where a left-sliding exit animation is added.
 */
package com.cytetec.cryptosense.activities

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityLegalBinding

/**
 * A class that uses [ActivityLegalBinding] for display.
 */
class LegalActivity : SenseActivity() {

    // Field for data binding
    private val binding by lazy { ActivityLegalBinding.inflate(layoutInflater) }

    /**
     * Sets views for activity.
     */
    private fun setViews() {
        // Any value other than "terms_and_conditions", including a missing extra, loads the
        // privacy policy; only "privacy_policy" changes the toolbar title.
        val legalDocument = intent.getStringExtra("document")
        // Setting toolbar title for the privacy policy
        if (legalDocument == "privacy_policy") {
            binding.toolbar.title = getString(R.string.legal_activity_privacy)
        }

        // Loading the document
        val rawResourceId =
            if (legalDocument == "terms_and_conditions") R.raw.terms_and_conditions else
                R.raw.privacy_policy
        val inputStream = resources.openRawResource(rawResourceId)
        // The buffer is sized from available() and filled by one read; Kotlin's String(buffer)
        // below decodes it as UTF-8.
        val buffer = ByteArray(inputStream.available())
        inputStream.read(buffer)
        inputStream.close()

        // Setting the document text
        binding.legalText.movementMethod = LinkMovementMethod.getInstance()
        // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices use the one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.legalText.text = Html
                .fromHtml(String(buffer), Html.FROM_HTML_MODE_COMPACT)
        } else {
            binding.legalText.text = Html
                .fromHtml(String(buffer))
        }

        // Close Activity
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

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
