/*
 * Page for a payment whose result is not known, letting the user re-check the order by orderId.
 * Each refresh click, up to five, waits one second, queries checkOrderResult and, on an answer
 * with a sessionId, copies it into the host PayResultActivity and switches to its success or
 * cancel page. If the fifth check does not succeed, the host moves to the phone page instead.
 */
package com.gardatra.depressiondetection.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.databinding.FragmentPayUnknownBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.OrderResult
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class PayUnknownFragment : Fragment() {
    companion object {
        /**
         * Keeping orderId in the arguments Bundle lets onCreate read it again if the fragment is
         * recreated.
         */
        fun instance(orderId: String?): PayUnknownFragment {
            val fragment = PayUnknownFragment()
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: FragmentPayUnknownBinding

    var orderId: String? = null
    private var refreshTime = 0 //刷新次数
    private val maxRefreshTime = 5

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        orderId = arguments?.getString("orderId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPayUnknownBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        binding.btRefresh.onClick(scope = lifecycleScope) {
            // refreshTime is counted after the check, so at most 5 clicks reach checkPayResult
            // (refreshTime 1 to 5).
            if (refreshTime >= maxRefreshTime) {
                return@onClick
            }
            ++refreshTime
            checkPayResult()
        }
    }

    private fun checkPayResult() {
        // Returns silently, though the click was already counted in refreshTime.
        if (orderId.isNullOrEmpty()) {
            return
        }

        ui {
            val deferred = async {
                delay(1000)
                val service = HttpModule.retrofit.create(ApiService::class.java)
                service.checkOrderResult(orderId!!)
            }
            // The lambda given to the loading dialog re-enables the button and cancels the
            // request; await then throws CancellationException and the rest of this block is
            // skipped.
            LoadingDialogUtils.show(childFragmentManager) {
                binding.btRefresh.isEnabled = true
                deferred.cancel()
            }
            val results = deferred.await()
            LoadingDialogUtils.cancel()
            when (results) {
                is Results.Success -> {
                    // Without data or sessionId the page stays as it is.
                    val sessionId = results.data?.sessionId ?: return@ui
                    (requireActivity() as PayResultActivity).sessionId = sessionId
                    // An order that is neither successful nor cancelled leaves this page shown.
                    if (results.data.isSuccess()) {
                        (requireActivity() as PayResultActivity).toSuccessPage()
                    } else if (results.data.isCancelled()) {
                        (requireActivity() as PayResultActivity).toCancelPage()
                    }
                }
                else -> {
                    // Only a failed check on the fifth refresh leads on: refreshTime 5 >= 5 opens
                    // the phone page, while a failure at 3 leaves this page for another try.
                    if (refreshTime >= maxRefreshTime) {
                        (requireActivity() as PayResultActivity).toPhonePage()
                    }
                }
            }
        }
    }
}
