/*
 * Shows the payment-cancelled screen, whose back button hands navigation to the host activity's
 * back handling.
 */
package com.gardatra.depressiondetection.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.gardatra.depressiondetection.databinding.FragmentPayCancelBinding
import com.gardatra.depressiondetection.extentions.onClick

class PayCancelFragment : Fragment() {
    private lateinit var binding: FragmentPayCancelBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPayCancelBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.btBack.onClick(lifecycleScope) {
            // Going through the activity's back handling leaves the activity to decide where the
            // user returns.
            requireActivity().onBackPressed()
        }
    }
}
