/*
 * Screen that CbtPayResultActivity.toPhonePage slides into the result activity's fragment
 * container. Its back button starts MainActivity instead of going back through the host activity.
 */
package com.gardatra.depressiondetection.main.treat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.databinding.FragmentPayPhoneBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.main.MainActivity

class CbtPayPhoneFragment : Fragment() {

    private lateinit var binding: FragmentPayPhoneBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPayPhoneBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.btBack.onClick(lifecycleScope) {
            // This skips onBackPressed, so the payStatus == 2 check in CbtPayResultActivity does
            // not apply here. toPhonePage leaves payStatus unchanged, so that check could still be
            // active for this screen.
            MainActivity.launch(requireContext())
        }

    }
}
