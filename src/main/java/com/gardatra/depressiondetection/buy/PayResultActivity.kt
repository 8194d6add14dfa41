/*
 * Shows the outcome of a payment by placing one of several result fragments in a single container,
 * picked from the status passed through launch. The chosen status is kept in payStatus, which
 * onBackPressed reads: after success it also closes TableBuyActivity, and while the status is
 * unknown the back press is ignored. The hosted fragments reach back into this activity, reading
 * or setting sessionId and calling the page methods to switch fragments.
 */
package com.gardatra.depressiondetection.buy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityPayResultBinding
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule

class PayResultActivity : AppCompatActivity() {
    companion object {
        /**
         * The extras are keyed payStatus, sessionId and orderId, and initView reads them back
         * under the same keys.
         */
        fun launch(context: Context, payStatus: Int, sessionId: String? = null, orderId: String? = null) {
            val intent = Intent(context, PayResultActivity::class.java)
            intent.putExtra("payStatus", payStatus)
            intent.putExtra("sessionId", sessionId)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityPayResultBinding
    val service: ApiService = HttpModule.retrofit.create(ApiService::class.java)

    var orderId: String? = null
    /**
     * Set by each page method except toPhonePage, so after toPhonePage it stays unKnown and back
     * stays blocked.
     */
    var payStatus: Int? = null
    var sessionId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // A missing extra gives unKnown and a null intent gives null, and both fall to the else
        // branch.
        val status = intent?.getIntExtra("payStatus", PayStatus.unKnown)

        sessionId = intent?.getStringExtra("sessionId")
        // orderId must be read before the when, because toUnknownPage hands it to
        // PayUnknownFragment.
        orderId = intent?.getStringExtra("orderId")

        when (status) {
            PayStatus.success -> {
                toSuccessPage()
            }
            PayStatus.cancel -> {
                toCancelPage()
            }
            else -> {
                toUnknownPage()
            }
        }
    }

    fun toSuccessPage() {
        payStatus = PayStatus.success
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, PaySuccessFragment())
            .commitAllowingStateLoss()
        // Closes TableBuyActivity as well, so back from this page does not return to it after a
        // successful payment.
        ActivityUtils.finishActivity(TableBuyActivity::class.java)
    }

    fun toCancelPage() {
        payStatus = PayStatus.cancel
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, PayCancelFragment())
            .commitAllowingStateLoss()
    }

    private fun toUnknownPage() {
        payStatus = PayStatus.unKnown
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, PayUnknownFragment.instance(orderId))
            .commitAllowingStateLoss()
    }

    fun toPhonePage() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit
            )
            .replace(R.id.fragmentContainer, PayPhoneFragment())
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        if (payStatus == PayStatus.success) {
            ActivityUtils.finishActivity(TableBuyActivity::class.java)
        } else if (payStatus == PayStatus.unKnown) {
            return
        }
        super.onBackPressed()
    }
}
