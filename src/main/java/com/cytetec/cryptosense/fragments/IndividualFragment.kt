/*
 * Shows a fixed layout with no behaviour of its own; the view is inflated lazily and handed back
 * from onCreateView.
 */
package com.cytetec.cryptosense.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cytetec.cryptosense.databinding.FragmentIndividualBinding

class IndividualFragment : Fragment() {
    /**
     * The same binding is returned each time the view is created.
     */
    private val binding by lazy { FragmentIndividualBinding.inflate(layoutInflater) }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        return binding.root
    }
}
