/*
 * Walks the service purchase from the offer screen through the payment choice to the result
 * screen, with no payment ever completed. The offer's Compose texts are polled for the one-month
 * price before clicking the card and then its open button. The select screen's button, with the
 * default choice, leads to the result screen with payStatus 1 and its cancel fragment. The server
 * still reports the service as not activated. A second select screen from the same intent tries
 * WeChat and ends in the not-installed toast, with the order left waiting for payment.
 */
package com.gardatra.depressiondetection.treat

import android.content.Intent
import android.view.View
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.batchquestion.BatchFlow
import com.gardatra.depressiondetection.main.treat.CbtPayCancelFragment
import com.gardatra.depressiondetection.main.treat.CbtPayResultActivity
import com.gardatra.depressiondetection.main.treat.CbtPaySelectActivity
import com.gardatra.depressiondetection.main.treat.OpenServiceActivity
import com.gardatra.depressiondetection.model.entity.CbtServiceStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OpenServiceTest {
    @Before
    fun setUp() {
        TestServer.start()
    }

    @Test
    fun choosingAServiceAndPayingEndsOnTheUnpaidResult() {
        // The signed-in api is kept to query the server state after the screens.
        val api = signIn("13800000011")
        val open = Robolectric.buildActivity(OpenServiceActivity::class.java).setup().get()
        TestServer.waitFor { open.composeTexts().any { it.contains("29.90") } }
        // The one-month card, then the open button with its price
        open.clickComposeText("29.90")
        TestServer.waitFor { open.composeTexts().any { it.contains("¥29.90 立即开通") } }
        open.clickComposeText("立即开通")
        // The started intent is read right after the click, with no wait.
        val toSelect = shadowOf(open).nextStartedActivity
        assertEquals(CbtPaySelectActivity::class.java.name, toSelect.component!!.className)

        val select = Robolectric.buildActivity(CbtPaySelectActivity::class.java, toSelect).setup().get()
        // Pays with whatever method the screen selects by default.
        select.findViewById<View>(R.id.button).performClick()
        var toResult: Intent? = null
        // Polls with a limit of 20 passed to waitFor until the result screen is started.
        TestServer.waitFor(20) {
            toResult = shadowOf(select).nextStartedActivity
            toResult != null
        }
        assertEquals(CbtPayResultActivity::class.java.name, toResult!!.component!!.className)
        // The result screen built from this intent shows the cancel fragment.
        assertEquals(1, toResult!!.getIntExtra("payStatus", -1))

        val result = Robolectric.buildActivity(CbtPayResultActivity::class.java, toResult).setup().get()
        assertTrue(result.supportFragmentManager.fragments.any { it is CbtPayCancelFragment })
        // The order stays unpaid, so the service is not activated
        val status = runBlocking { api.getServiceStatus() }.ok()!!
        assertEquals(CbtServiceStatus.unActivated, status.status)

        // WeChat, which is not installed here: the app's own toast, and its order stays unpaid
        val wx = Robolectric.buildActivity(CbtPaySelectActivity::class.java, toSelect).setup().get()
        wx.findViewById<View>(R.id.cardWx).performClick()
        wx.findViewById<View>(R.id.button).performClick()
        TestServer.waitFor { BatchFlow.latestToast() == wx.getString(R.string.wx_not_installed_pay_failed) }
        // orderInfo is the order this attempt created; the server still marks it waiting for
        // payment.
        assertEquals("waitpay", runBlocking { api.checkCbtOrderResult(wx.orderInfo!!.orderId) }.ok()!!.orderStatus)
        assertEquals(CbtServiceStatus.unActivated, runBlocking { api.getServiceStatus() }.ok()!!.status)
    }
}
