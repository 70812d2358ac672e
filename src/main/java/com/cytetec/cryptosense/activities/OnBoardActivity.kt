/*
 * Runs a ViewPager2 over four fragment pages with a tab indicator, hides Previous on the first
 * page, and leaves for MainActivity with a slide transition when Next is pressed on the last page.
 */
package com.cytetec.cryptosense.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityOnBoardBinding
import com.cytetec.cryptosense.fragments.CoinbaseFragment
import com.cytetec.cryptosense.fragments.DisclaimerFragment
import com.cytetec.cryptosense.fragments.IndividualFragment
import com.cytetec.cryptosense.fragments.RichFragment

/**
 * Shown once after a new user's sign-in: four pages, then the main screen.
 */
class OnBoardActivity : SenseActivity() {

    private val binding by lazy { ActivityOnBoardBinding.inflate(layoutInflater) }

    /**
     * Constructor references, so each call builds a new fragment whenever the adapter asks for a
     * page.
     */
    private val pages: List<() -> Fragment> =
        listOf(::IndividualFragment, ::RichFragment, ::CoinbaseFragment, ::DisclaimerFragment)

    private fun startMainScreen() {
        startActivity(Intent(this, MainActivity::class.java))
        overridePendingTransition(R.anim.pull_right, R.anim.pull_right_semi)
        // finish removes onboarding from the back stack, so Back from the main screen does not
        // return here.
        finish()
    }

    private fun setViews() {
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int) = pages[position]()
        }
        // The tab configurator sets nothing, so the tabs only mark the current page.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Previous is hidden only on page 0, so its decrement is not offered while the
                // first page is shown.
                binding.previousButton.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            }
        })

        binding.previousButton.setOnClickListener { binding.viewPager.currentItem -= 1 }
        binding.nextButton.setOnClickListener {
            // Next on the last page leaves the onboarding.
            if (binding.viewPager.currentItem == pages.size - 1) startMainScreen()
            else binding.viewPager.currentItem += 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazy binding is inflated here, before setViews touches its views.
        setContentView(binding.root)
        setViews()
    }
}
