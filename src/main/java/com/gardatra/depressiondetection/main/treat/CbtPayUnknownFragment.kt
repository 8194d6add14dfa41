/*
 * Shows a waiting page for an order whose payment result is still unknown, and lets the user ask
 * the server for it. instance() stores orderId in the arguments, onCreate reads it back, and
 * onCreateView inflates the layout and wires the refresh button. Each tap raises refreshTime, up
 * to maxRefreshTime (5), and calls checkPayResult. That check waits one second under a loading
 * dialog and then queries the order. A paid or cancelled answer switches the host
 * CbtPayResultActivity to the matching page, and a non-success answer on the fifth tap sends it to
 * the phone page.
 */
package com.gardatra.depressiondetection.main.treat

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
import com.gardatra.depressiondetection.model.entity.onNotSuccess
import com.gardatra.depressiondetection.model.entity.onSuccess
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import kotlinx.coroutines.delay

/**
 * Use instance() to create this page, which keeps orderId in the arguments bundle where it
 * survives fragment recreation.
 */
class CbtPayUnknownFragment : Fragment() {

    // 支付结果数据刷新次数
    private var refreshTime = 0

    // 最大刷新次数
    private val maxRefreshTime = 5

    companion object {
        // 实例化页面
        fun instance(orderId: String?): CbtPayUnknownFragment {
            val fragment = CbtPayUnknownFragment()
            val bundle = Bundle()
            bundle.putString("orderId", orderId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var orderId: String? = null

    // 页面生命周期
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null if instance() was given null, and then every refresh does nothing.
        orderId = arguments?.getString("orderId")
    }

    // 页面UI
    private lateinit var binding: FragmentPayUnknownBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentPayUnknownBinding.inflate(inflater)
        initView()
        return binding.root
    }

    private fun initView() {
        // 刷新订单支付状态事件
        binding.btRefresh.onClick(scope = lifecycleScope) {
            // Taps after the fifth are ignored, so at most five checks run. The counter rises
            // before the orderId test, so taps with no orderId still use up attempts.
            if (refreshTime >= maxRefreshTime) return@onClick
            refreshTime++
            checkPayResult()
        }
    }

    // 检查订单支付状态
    private fun checkPayResult() {
        if (orderId.isNullOrEmpty()) return
        ui {
            // 检查支付结果
            val result =
                LoadingDialogUtils.showR(lifecycleScope, childFragmentManager, {
                    // The one-second delay sits inside the block passed to showR, ahead of the
                    // request.
                    delay(1000)
                    HttpModule.retrofit.create(ApiService::class.java)
                        .checkCbtOrderResult(orderId!!)
                }, true)
            // 存在支付结果
            result.onSuccess {
                // A result that is neither paid nor cancelled leaves the page as it is, so the
                // user can tap again.
                if (it!!.isSuccess()) {
                    // 支付成功
                    (requireActivity() as CbtPayResultActivity).toSuccessPage()
                } else if (it.isCancelled()) {
                    // 支付取消
                    (requireActivity() as CbtPayResultActivity).toCancelPage()
                }
            }
                // 不存在支付结果
                .onNotSuccess {
                    // The tap has already raised the counter, so only the fifth failed check
                    // (refreshTime 5) moves on. Earlier failures leave the page open for another
                    // try.
                    if (refreshTime >= maxRefreshTime) {
                        (requireActivity() as CbtPayResultActivity).toPhonePage()
                    }
                }
        }
    }
}
