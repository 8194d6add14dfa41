/*
 * Shows a screen whose back button starts MainActivity and then moves the app-wide AppViewModel to
 * page 0, instead of stepping back through the purchase screens.
 */
package com.gardatra.depressiondetection.buy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentPayPhoneBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.main.MainActivity

class PayPhoneFragment : Fragment() {
    private lateinit var binding: FragmentPayPhoneBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPayPhoneBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.btBack.onClick(lifecycleScope) {
            MainActivity.launch(requireContext())
            // This runs right after the launch call, so the shared AppViewModel already holds page
            // 0 when the main screen reads it.
            AppViewModel.get().toPage(0)
        }
    }
}
