/*
 * Lets the user pay for a CBT service order with Alipay or WeChat Pay, then asks the server for
 * the order status and opens the result screen. The request arrives as a parcelable extra from
 * launch, and onCreate builds the UI only when it is present. The pay button copies the chosen
 * method into the request and creates the order through buyService. A total of zero or less skips
 * payment, and any other total goes to the chosen payment SDK. Alipay reports back through
 * mHandler, WeChat through the shared AppViewModel wxPayInfo response, and both paths end in
 * checkPayResult, which launches the result screen and finishes this activity.
 */
package com.gardatra.depressiondetection.main.treat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Parcelable
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.buy.PayResult
import com.gardatra.depressiondetection.databinding.ActivityCbtPaySelectBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.CbtServicePayRequest
import com.gardatra.depressiondetection.model.entity.OrderInfo
import com.gardatra.depressiondetection.model.entity.WxPayInfo
import com.gardatra.depressiondetection.model.entity.onNotSuccess
import com.gardatra.depressiondetection.model.entity.onSuccess
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class CbtPaySelectActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCbtPaySelectBinding
    /**
     * Set only in onCreate from the "payRequest" extra; every other method reads it, so they must
     * run after that assignment.
     */
    lateinit var cbtServicePayRequest: CbtServicePayRequest
    /**
     * Holds "alipay" or "wxpay" and starts on Alipay, so the pay button works before any card is
     * tapped.
     */
    var payMethod = MutableLiveData("alipay")
    val service = HttpModule.retrofit.create(ApiService::class.java)
    /**
     * Stored when buyService succeeds; the WeChat observer and the Alipay handler read its orderId
     * once payment returns.
     */
    var orderInfo: OrderInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCbtPaySelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is absent, initView never runs and the layout stays without listeners.
        intent?.let {
            (it.getParcelableExtra<Parcelable>("payRequest")
                as CbtServicePayRequest?)?.let {
                cbtServicePayRequest = it
                initView()
            }
        }
    }

    private fun initView() {
        // Redraws both icons on each change, so only the card matching the current value shows the
        // selected drawable.
        payMethod.observe(this) {
            binding.ivZfb.setImageResource(
                if (it == "alipay") {
                    R.drawable.ic_selected_1
                } else {
                    R.drawable.ic_unselected
                }
            )
            binding.ivWx.setImageResource(
                if (it == "wxpay") {
                    R.drawable.ic_selected_1
                } else {
                    R.drawable.ic_unselected
                }
            )
        }
        binding.cardZfb.onClick(lifecycleScope = lifecycleScope) {
            payMethod.value = "alipay"
        }
        binding.cardWx.onClick(lifecycleScope = lifecycleScope) {
            payMethod.value = "wxpay"
        }
        // A non-null WeChat response starts a server check of the current order; it does nothing
        // until this screen has created an order.
        AppViewModel.get().wxPayInfo.response.observe(this) {
            if (it != null) {
                orderInfo?.let {
                    checkPayResult(it.orderId)
                }
            }
        }
        binding.tvMoney.text = "¥${cbtServicePayRequest.totalAmount}"

        // The method is written into the request before ordering, so the server records the same
        // method that pay later dispatches on.
        binding.button.onClick(lifecycleScope = lifecycleScope) {
            payMethod.value?.let {
                cbtServicePayRequest.payMethod = it
                getOrderInfo()
            }
        }
    }

    private fun getOrderInfo() {
        ui(this) {
            LoadingDialogUtils.showR(
                lifecycleScope,
                supportFragmentManager,
                { service.buyService(cbtServicePayRequest) },
                true
            ).onSuccess {
                orderInfo = it
                orderInfo?.let {
                    // For example, a total of 0 opens no payment app and goes straight to the
                    // server check.
                    if (cbtServicePayRequest.totalAmount.toFloat() <= 0)
                        checkPayResult(it.orderId)
                    else
                        pay(it)
                }
            }.onNotSuccess {
                FToastUtils.showShort(it.error())
            }
        }
    }

    private fun checkPayResult(orderId: String?) {
        // With no order id there is nothing to check, so result code 1 is shown, the same code
        // used for a cancelled order.
        if (orderId == null) {
            CbtPayResultActivity.launch(this@CbtPaySelectActivity, 1);finish()
            return
        }
        // Waits until the activity is resumed, which matters when control returns from the payment
        // app.
        lifecycleScope.launchWhenResumed {
            LoadingDialogUtils.showR(
                lifecycleScope,
                supportFragmentManager,
                { service.checkCbtOrderResult(orderId) },
                true
            ).onSuccess { data ->
                data?.let {
                    // Result code 0 means paid, 1 cancelled, and 2 any other state, for which the
                    // order id is passed on.
                    if (it.isSuccess())
                        CbtPayResultActivity.launch(this@CbtPaySelectActivity, 0)
                    else if (it.isCancelled())
                        CbtPayResultActivity.launch(this@CbtPaySelectActivity, 1)
                    else
                        CbtPayResultActivity.launch(this@CbtPaySelectActivity, 2, orderId)
                }
            }.onNotSuccess {
                CbtPayResultActivity.launch(this@CbtPaySelectActivity, 2, orderId)
            }
            // Closes this screen after both the success and the failure branch of the check.
            finish()
        }
    }

    private fun pay(order: OrderInfo) {
        when (payMethod.value) {
            "alipay" -> {
                zfbPay(order)
            }
            "wxpay" -> wxPay(order.wxPayInfo)
        }
    }

    private fun zfbPay(order: OrderInfo) {
        // payV2 blocks while the Alipay UI runs, so it is called on a new thread and its result
        // map is posted back as message 1.
        val payRunnable = Runnable {
            val result = PayTask(this).payV2(order.alipayOrderInfo, true)
            val msg = Message()
            msg.what = 1
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * Built with no explicit looper, so it uses the looper of the thread that constructs the
     * activity, and handleMessage runs there.
     */
    private val mHandler: Handler = object : android.os.Handler() {
        @SuppressWarnings("unused")
        override fun handleMessage(msg: Message) {
            LogUtils.e(msg.toString())
            when (msg.what) {
                1 -> {
                    val payResult = PayResult(msg.obj as? Map<String?, String?>)

                    LogUtils.e(payResult.result, payResult.resultStatus, payResult.memo, orderInfo)
                   val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    TextUtils.equals(resultStatus, "9000")
                    // The result screen is chosen by the server check of the order, not by the SDK
                    // status.
                    checkPayResult(orderInfo?.orderId)
                }
                else -> {}
            }
        }
    }

    private fun wxPay(wxPayInfo: WxPayInfo?) {
        // Without payment parameters no request is sent and no message is shown.
        if (wxPayInfo == null)
            return
        LogUtils.e(wxPayInfo)
        val req = PayReq()
        req.appId = wxPayInfo.appid
        req.partnerId = wxPayInfo.partnerid
        req.prepayId = wxPayInfo.prepayid
        req.packageValue = wxPayInfo.packageX
        req.nonceStr = wxPayInfo.noncestr
        req.timeStamp = wxPayInfo.timestamp
        req.sign = wxPayInfo.sign
        // The API is created and registered with the app id from the server's payment data before
        // the request is sent.
        val api = WXAPIFactory.createWXAPI(this, wxPayInfo.appid)
        // 判断微信是否安装
        if (api.isWXAppInstalled) {
            api.registerApp(wxPayInfo.appid)
            api.sendReq(req)
        } else {
           // When WeChat is missing, only this toast appears and the order is not checked.
           FToastUtils.showShort(getString(R.string.wx_not_installed_pay_failed))
        }
    }

    companion object {
        /**
         * Puts the request under the same "payRequest" key that onCreate reads.
         */
        fun launch(context: Context, cbtServicePayRequest: CbtServicePayRequest) {
            val intent = Intent(context, CbtPaySelectActivity::class.java)
            intent.putExtra(
                "payRequest",
                cbtServicePayRequest
            )
            context.startActivity(intent)
        }
    }
}
