/*
 * Shows the result of a payment. launch puts a status code and an optional order id into the
 * intent, and onCreate reads them to pick one fragment for fragmentContainer. Status 0 shows
 * success and finishes any OpenServiceActivity, 1 shows cancel, and any other value shows the
 * unknown screen with the order id. The page methods record their code in payStatus, which
 * onBackPressed reads to block back while the result is unknown.
 */
package com.gardatra.depressiondetection.main.treat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.ExperimentalUnitApi
import com.blankj.utilcode.util.ActivityUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityPayResultBinding
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule

class CbtPayResultActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPayResultBinding
    val service = HttpModule.retrofit.create(ApiService::class.java)
    /**
     * Null until a page method runs, then 0 for success, 1 for cancel and 2 for unknown.
     * toPhonePage does not change it.
     */
    var payStatus: Int? = null
    var orderId: String? = null

    companion object {
        /**
         * orderId defaults to null. Only the unknown page uses it.
         */
        fun launch(context: Context, payStatus: Int, orderId: String? = null) {
            val intent = Intent(context, CbtPayResultActivity::class.java)
            intent.putExtra("payStatus", payStatus)
            intent.putExtra("orderId", orderId)
            context.startActivity(intent)
        }
    }

    @ExperimentalUnitApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    @ExperimentalUnitApi
    private fun initView() {
        // A missing extra defaults to 2, and a null intent gives null. Both fall to the else
        // branch, as does any other number, such as 5.
        val status = intent?.getIntExtra("payStatus", 2)
        orderId = intent?.getStringExtra("orderId")
        when (status) {
            0 -> {
                //Success
                toSuccessPage()
            }

            1 -> {
                //Cancel
                toCancelPage()
            }

            else -> {
                //unknown
                toUnknownPage()
            }
        }
    }

    fun toSuccessPage() {
        payStatus = 0
        // commitAllowingStateLoss commits even after the activity state is saved, so this change
        // can be lost if the activity is restored. None of these transactions are added to the
        // back stack.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, CbtPaySuccessFragment()).commitAllowingStateLoss()
        //Close OpenServiceActivity after a successful payment
        ActivityUtils.finishActivity(OpenServiceActivity::class.java)
    }

    fun toCancelPage() {
        payStatus = 1
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, CbtPayCancelFragment()).commitAllowingStateLoss()
    }

    private fun toUnknownPage() {
        payStatus = 2
        // The order id reaches the unknown screen here and may be null.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, CbtPayUnknownFragment.instance(orderId))
            .commitAllowingStateLoss()
    }

    /**
     * The four animations are the enter and exit for this replace and for popping it. No back
     * stack entry is added, so back does not return to the previous fragment.
     */
    fun toPhonePage() {
        supportFragmentManager.beginTransaction().setCustomAnimations(
            R.anim.slide_left_enter,
            R.anim.slide_left_exit,
            R.anim.slide_right_enter,
            R.anim.slide_right_exit,
        )
            .replace(R.id.fragmentContainer, CbtPayPhoneFragment()).commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        // Back is blocked while the payment result is still unknown
        if (payStatus == 2) {
            return
        }
        // For status 0 or 1, back runs the default handling. The fragment swaps add no back stack
        // entries, so there is no earlier result page to return to.
        super.onBackPressed()
    }
}
