/*
 * Cancelled-payment screen that CbtPayResultActivity.toCancelPage places in its fragment
 * container. Its back button hands control back to the host activity's back handling.
 */
package com.gardatra.depressiondetection.main.treat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.databinding.FragmentPayCancelBinding
import com.gardatra.depressiondetection.extentions.onClick

class CbtPayCancelFragment : Fragment() {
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
            // This goes through CbtPayResultActivity.onBackPressed. toCancelPage has set payStatus
            // to 1, so back is not blocked and the default back behaviour runs.
            requireActivity().onBackPressed()
        }
    }

}
