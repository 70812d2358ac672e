/*
 * Shows a screen whose single button opens an external link, whose address is read from a string
 * resource. When clicked, it hands that link to an ACTION_VIEW intent, so the system picks an app
 * to open it, usually a browser.
 */
package com.cytetec.cryptosense.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.FragmentCoinbaseBinding

class CoinbaseFragment : Fragment() {
    /**
     * Inflated lazily and kept for as long as the fragment instance lives, so onCreateView and
     * onViewCreated share one view tree.
     */
    private val binding by lazy { FragmentCoinbaseBinding.inflate(layoutInflater) }
    private fun openCoinbaseRegister() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.coinbase_fragment_link))
        startActivity(intent)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.coinbaseButton.setOnClickListener { openCoinbaseRegister() }
    }
}
