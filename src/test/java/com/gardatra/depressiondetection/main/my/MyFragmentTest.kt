/*
 * A Robolectric test of the My tab of MainActivity and of TestRecordsActivity. setUp signs a new
 * user in through ApiService, buys three tests and marks each order paid, and keeps the returned
 * session ids in sessionIds. The test then checks that the tab lists two of the records with a
 * "more" link. It also checks that the history screen opened from that link pages in exactly those
 * three sessions.
 */
package com.gardatra.depressiondetection.main.my

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.main.MainActivity
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.model.entity.Order
import com.gardatra.depressiondetection.model.entity.Results
import com.google.android.material.bottomnavigation.BottomNavigationView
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
class MyFragmentTest {
    private lateinit var service: ApiService
    /**
     * Filled in setUp from markPaid, one id per bought test, and compared with the history
     * screen's items.
     */
    private val sessionIds = mutableListOf<String>()

    /** A new user who has bought three tests, so the personal history holds three records. */
    @Before
    fun setUp() {
        // The server must be running before the Retrofit client is used.
        TestServer.start()
        service = HttpModule.retrofit.create(ApiService::class.java)
        // A fresh phone each run keeps records of earlier runs out of this user's history.
        val phone = "1370000" + (1000..9999).random()
        runBlocking {
            service.getCode(phone)
            assertTrue(service.login(LoginRequest(phone, TestServer.server.lastCode(phone))).isOk())
            repeat(3) {
                // The cast to Results.Success throws if the order call fails, which stops the test
                // in setUp.
                val order = service.getOrderInfo(Order(listOf("phq9"), false, 9.9f, Order.aliPay)) as Results.Success
                sessionIds += TestServer.server.markPaid(order.data!!.orderId)
            }
        }
    }

    @Test
    fun recordsShowOnMyTabAndMoreOpensTheWholeHistory() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the item switches tabs; idling the main looper lets the fragment change and
        // its first load start.
        main.findViewById<BottomNavigationView>(R.id.bnv)!!.selectedItemId = R.id.my
        shadowOf(Looper.getMainLooper()).idle()

        // The tab shows the two newest of the three records and a "more" link.
        val person = main.findViewById<RecyclerView>(R.id.rvPerson)!!
        TestServer.waitFor { person.adapter?.itemCount == 2 }
        val more = main.findViewById<View>(R.id.tvPersonMore)!!
        assertEquals(View.VISIBLE, more.visibility)
        // With no organisation records for this user, the organisation section stays hidden.
        assertEquals(View.GONE, main.findViewById<View>(R.id.titleOrg)!!.visibility)

        more.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity pops the intent the tap started; it is reused below so the history
        // screen gets the same extras.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TestRecordsActivity::class.java.name, intent.component!!.className)

        // The history screen pages in every personal record.
        val records = Robolectric.buildActivity(TestRecordsActivity::class.java, intent).setup().get()
        assertEquals(main.getString(R.string.person_test), records.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        TestServer.waitFor { records.adapter.itemCount == 3 }
        val shown = records.adapter.snapshot().items.map { it.sessionId }
        // Compared as sets, so only which sessions show is checked, not their order.
        assertEquals(sessionIds.toSet(), shown.toSet())
    }
}
