/*
 * Success screen placed by CbtPayResultActivity.toSuccessPage, which also sets payStatus to 0 and
 * finishes OpenServiceActivity. Its back button goes through the host activity's back handling.
 */
package com.gardatra.depressiondetection.main.treat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.databinding.FragmentCbtPaySuccesssBinding
import com.gardatra.depressiondetection.extentions.onClick

class CbtPaySuccessFragment : Fragment() {
    private lateinit var binding: FragmentCbtPaySuccesssBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCbtPaySuccesssBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.btBack.onClick(lifecycleScope) {
            // payStatus is 0 here, so CbtPayResultActivity does not block back and runs its
            // default back behaviour.
            requireActivity().onBackPressed()
        }
    }

}
