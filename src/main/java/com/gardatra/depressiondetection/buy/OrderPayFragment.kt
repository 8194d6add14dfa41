/*
 * Runs the payment step of a purchase flow. It totals the selected tables from the
 * TableBuyViewModel, which is shared with the activity, and lets the user choose a payment method.
 * On the button click it asks the view model for an order. The returned Alipay order string goes
 * to PayTask on a background thread, and the result comes back through mHandler. The handler then
 * checks the order status with the server in checkPayResult, opens PayResultActivity with an
 * outcome code and closes this screen. The orderInfo field links the order request to the later
 * status check.
 */
package com.gardatra.depressiondetection.buy

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentOrderPayBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.toFixedString
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.Order
import com.gardatra.depressiondetection.model.entity.OrderInfo
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.UserProfileManager
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class OrderPayFragment : Fragment() {

    private lateinit var binding: FragmentOrderPayBinding
    lateinit var viewModel: TableBuyViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrderPayBinding.inflate(inflater)
        // The view model is scoped to the activity, so the table selections and the page index are
        // shared with the other purchase steps.
        viewModel = ViewModelProvider(requireActivity()).get(TableBuyViewModel::class.java)
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Marks this step as page index 2 on every resume, including when the user returns from
        // the payment app.
        viewModel.currentPageIndex.value = 2
    }

    /**
     * Holds the chosen method key, starting at "alipay". The two cards write only "alipay" or
     * "wechatpay", and the observer in initView keeps both check icons in step with it.
     */
    var payMethod = MutableLiveData("alipay")

    @SuppressLint("SetTextI18n")
    private fun initView() {
        payMethod.observe(viewLifecycleOwner) {
            binding.ivZfb.setImageResource(
                if (it == "alipay") R.drawable.ic_selected_1 else R.drawable.ic_unselected
            )
            binding.ivWx.setImageResource(
                if (it == "wechatpay") R.drawable.ic_selected_1 else R.drawable.ic_unselected
            )
        }
        binding.cardZfb.onClick(lifecycleScope) {
            payMethod.value = "alipay"
        }
        binding.cardWx.onClick(lifecycleScope) {
            payMethod.value = "wechatpay"
        }
        // Items from the other-table list come before the self-table items, and the order sent to
        // the server keeps this sequence of codes.
        val list = mutableListOf<TableSelectInfo>()
        list.addAll(viewModel.otherTableInfos.filter { it.selected })
        list.addAll(viewModel.selfTableInfos.filter { it.selected })
        var money = 0.0
        list.forEach {
            money += it.tableInfo.price
        }
        // For users who are not org users the total is capped: prices 0.5 and 1.0 add up to 1.5
        // but are charged as 0.99. For org users the sum is recomputed without the cap, giving
        // 1.5.
        money = money.coerceAtMost(0.99)
        if (UserProfileManager.isOrgUser()) {
            money = 0.0
            list.forEach {
                money += it.tableInfo.price
            }
        }
        binding.tvMoney.text = "¥${money.toFloat().toFixedString(2)}"

        // The list and the total are captured once, when the view is built, so later selection
        // changes in the view model do not change this order.
        binding.button.onClick(lifecycleScope) {
            payMethod.value?.let { method ->
                val order = Order(
                    list.map { it.tableInfo.code },
                    viewModel.aiEvalCamEnabled,
                    money.toFloat(),
                    method
                )
                getOrderId(order)
            }
        }
    }

    private fun getOrderId(
        order: Order
    ) {
        ui {
            val deferred = async {
                return@async viewModel.getOrderId(order)
            }
            // Dismissing this dialog cancels the pending request. The dialog is closed by
            // LoadingDialogUtils.cancel once the result arrives.
            LoadingDialogUtils.show(childFragmentManager) {
                deferred.cancel()
            }
            LoadingDialogUtils.show(childFragmentManager, false)
            val results = deferred.await()
            LoadingDialogUtils.cancel()
            when (results) {
                is Results.Success -> {
                    // The order info is stored so that the payment callback can read the order id
                    // after the SDK returns. A missing Alipay string is passed on as empty.
                    orderInfo = results.data
                    val s = orderInfo?.alipayOrderInfo ?: ""
                    pay(s)
                    LogUtils.e(orderInfo?.orderId)
                }
                else -> {
                    FToastUtils.showShort(results.error())
                }
            }
        }
    }

    private var orderInfo: OrderInfo? = null

    /**
     * With no order id it opens the result screen with code 1. Otherwise the server reports the
     * outcome: code 0 with the session id on success, 1 if cancelled, and 2 with the order id on
     * any other outcome or on a failed request.
     */
    private fun checkPayResult(orderId: String?) {
        if (orderId == null) {
            PayResultActivity.launch(requireContext(), 1)
            ui {
                delay(300)
                activity?.onBackPressed()
            }
            return
        }
        // Waits until the fragment is resumed, so the status check runs only after the user is
        // back from the payment app.
        lifecycleScope.launchWhenResumed {
            val payJob = async { viewModel.checkOrderResult(orderId) }
            LoadingDialogUtils.show(childFragmentManager) {
                payJob.cancel()
            }
            val value = payJob.await()
            LoadingDialogUtils.cancel()
            when (value) {
                is Results.Success -> {
                    // A success that carries no data returns here, so no result screen opens and
                    // the fragment stays open.
                    val data = value.data ?: return@launchWhenResumed
                    if (data.isSuccess()) {
                        PayResultActivity.launch(requireContext(), 0, data.sessionId)
                    } else {
                        if (data.isCancelled()) {
                            PayResultActivity.launch(requireContext(), 1)
                        } else {
                            PayResultActivity.launch(requireContext(), 2, orderId = orderId)
                        }
                    }
                }
                else -> {
                    PayResultActivity.launch(requireContext(), 2, orderId = orderId)
                }
            }
            // The 300 ms delay lets the result activity launch before this screen is popped.
            ui {
                delay(300)
                activity?.onBackPressed()
            }
        }
    }

    private fun pay(s: String) = zfbPay(s)

    /**
     * PayTask.payV2 blocks until the payment app finishes, so it runs on a new thread and posts
     * its result map to mHandler instead of touching views.
     */
    private fun zfbPay(orderInfo: String) {
        val payRunnable = Runnable {
            // 构造PayTask 对象
            val alipay = PayTask(requireActivity())
            // 调用支付接口，获取支付结果
            val result = alipay.payV2(orderInfo, true)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_PAY_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        // 必须异步调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            LogUtils.e(msg.toString())
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // The safe cast turns any object that is not a map into null. The status read
                    // here is only logged, and the final outcome comes from the server through
                    // checkPayResult.
                    val payResult = PayResult(msg.obj as? Map<String, String?>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    LogUtils.e(resultInfo, resultStatus, payResult.memo)
                    TextUtils.equals(resultStatus, "9000")
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    checkPayResult(orderInfo?.orderId)
                }
            }
        }
    }

    companion object {
        private const val SDK_PAY_FLAG = 0x1
    }
}
