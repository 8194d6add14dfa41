/*
 * Success page after payment, with one button that opens MainActivity and calls
 * AppViewModel.toPage(2), and one that starts a test through AppViewModel with the host's
 * sessionId. It casts its activity to PayResultActivity, so it must only be hosted there.
 */
package com.gardatra.depressiondetection.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentPaySuccesssBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.main.MainActivity
import java.lang.ref.WeakReference

class PaySuccessFragment : Fragment() {
    private lateinit var binding: FragmentPaySuccesssBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaySuccesssBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.btLater.onClick(scope = lifecycleScope) {
            MainActivity.launch(requireContext())
            AppViewModel.get().toPage(2)
        }
        binding.btStart.onClick(scope = lifecycleScope) {
            // With no sessionId in the host activity, the click does nothing.
            val sessionId = (requireActivity() as PayResultActivity).sessionId ?: return@onClick
            startTest(sessionId)
        }
    }

    private fun startTest(sessionId: String) {
        // The activity is passed as a WeakReference together with this fragment's
        // childFragmentManager and lifecycleScope.
        AppViewModel.get().startTest(childFragmentManager, WeakReference(requireActivity() as PayResultActivity), true, lifecycleScope, sessionId)
    }
}
