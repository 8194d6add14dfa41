/*
 * Drives the table purchase through TableBuyActivity's pages (selection, order detail, payment) to
 * PayResultActivity. Before each test it starts TestServer, initialises the utility library, signs
 * in the fixed phone and writes the server's catalogue into the local database, which the
 * selection page reads. After each test it clears PayTask.testPayer and sets orgUser back to true.
 * With no test payer the payment ends cancelled; the one test that sets a payer marks the order
 * paid on the server and follows the success page into the batch. Two helpers move the main
 * looper's clock until a condition holds and catch the next activity started.
 */
package com.gardatra.depressiondetection.buy

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.Utils
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.main.MainActivity
import com.gardatra.depressiondetection.main.home.DiscountActivity
import com.gardatra.depressiondetection.model.AppDatabase
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.UserProfileManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Function

@RunWith(RobolectricTestRunner::class)
class TableBuyTest {
    private val phone = "13800000000"

    @Before
    fun signInAndCacheTables() {
        // This must come before HttpModule.retrofit is first read, because starting sets the
        // base-URL property.
        TestServer.start()
        // On a device blankj's own manifest provider does this at start, on the main thread.
        Utils.init(DepressionApplication.application)
        val service = HttpModule.retrofit.create(ApiService::class.java)
        runBlocking {
            service.getCode(phone)
            service.login(LoginRequest(phone, TestServer.server.lastCode(phone)))
            // The Home tab caches the catalogue; the selection page reads that cache.
            val tables = (service.getAllTables() as Results.Success).data!!
            // The database write runs on Dispatchers.IO, off the test thread, which acts as the
            // app's main thread.
            kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                AppDatabase.getInstance(DepressionApplication.application).tableInfoDao().insert(tables)
            }
        }
    }

    @After
    fun noPayer() {
        PayTask.testPayer = null
        // UserProfileManager's flag is shared state. userOutsideAnOrganisationPaysAtMost099 sets
        // it to false, so it is set back to true for later tests.
        UserProfileManager.orgUser = true
    }

    @Test
    fun testTabSelectionPlacesAnUnpaidOrder() {
        // The Home tab empties and refills the cache as it loads: go on once it has refilled it.
        val cache = AppDatabase.getInstance(DepressionApplication.application).tableInfoDao()
        // Emptying the cache first means the non-empty check below proves the Home tab refilled
        // it, not the setUp insert.
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { cache.deleteAll() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle { runBlocking(kotlinx.coroutines.Dispatchers.IO) { cache.loadItems() }.isNotEmpty() }
        // Setting selectedItemId switches to the test tab as a tap on the bar would.
        main.findViewById<BottomNavigationView>(R.id.bnv).selectedItemId = R.id.test
        idle { main.findViewById<View>(R.id.btSelect)?.isShown == true }
        main.findViewById<View>(R.id.btSelect).performClick()
        val buy = startNext(main, TableBuyActivity::class.java)

        val rvSelf = buy.findViewById<RecyclerView>(R.id.rvSelf)
        idle { rvSelf.findViewHolderForAdapterPosition(0) != null }
        rvSelf.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        buy.findViewById<View>(R.id.button).performClick()
        idle { buy.page() is OrderDetailFragment }
        // After tapping one row: a count of 1 at ¥9.90.
        assertEquals("1", buy.findViewById<TextView>(R.id.tvNumber).text.toString())
        assertEquals("¥9.90", buy.findViewById<TextView>(R.id.tvTotal).text.toString())

        buy.findViewById<View>(R.id.button).performClick()
        idle { buy.page() is OrderPayFragment }
        // No testPayer is set, so this payment ends with the cancel status checked below.
        buy.findViewById<View>(R.id.button).performClick()

        val result = startNext(buy, PayResultActivity::class.java)
        // The default of -1 makes a missing extra fail the comparison.
        assertEquals(PayStatus.cancel, result.intent.getIntExtra("payStatus", -1))
        idle { result.page() is PayCancelFragment }
    }

    @Test
    fun emptySelectionIsRefused() {
        val discount = Robolectric.buildActivity(DiscountActivity::class.java).setup().get()
        discount.findViewById<View>(R.id.btOk).performClick()
        val buy = startNext(discount, TableBuyActivity::class.java)
        val rvSelf = buy.findViewById<RecyclerView>(R.id.rvSelf)
        idle { rvSelf.findViewHolderForAdapterPosition(0) != null }

        buy.findViewById<View>(R.id.button).performClick()
        // With nothing chosen, one second on the clock brings no new page: still the selection
        // page with an empty back stack.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(buy.page() is TableSelectFragment)
        assertEquals(0, buy.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun userOutsideAnOrganisationPaysAtMost099() {
        // With orgUser false, the discount caps the price for a user outside an organisation.
        UserProfileManager.orgUser = false
        val host = Robolectric.buildActivity(DiscountActivity::class.java).setup().get()
        // Passing table codes to launch preselects them, so the button goes to order detail
        // without tapping the list.
        TableBuyActivity.launch(host, listOf("phq9", "gad7"))
        val buy = startNext(host, TableBuyActivity::class.java)
        val rvSelf = buy.findViewById<RecyclerView>(R.id.rvSelf)
        idle { rvSelf.findViewHolderForAdapterPosition(0) != null }

        buy.findViewById<View>(R.id.button).performClick()
        idle { buy.page() is OrderDetailFragment }
        // Two tables at 9.90 each total 19.80; taking off 18.81 leaves 0.99 to pay.
        assertEquals("¥19.80", buy.findViewById<TextView>(R.id.tvTotal).text.toString())
        assertEquals("- ¥18.81", buy.findViewById<TextView>(R.id.tvDiscount).text.toString())
        assertEquals("¥0.99", buy.findViewById<TextView>(R.id.tvMoney).text.toString())
    }

    @Test
    fun paidOrderReachesSuccessAndStartsTheBatch() {
        // Only here does a payment complete: the order is marked paid on the stand-in server.
        val sessionId = AtomicReference<String>()
        // The payer takes the order string, reads its out_trade_no value, marks that order paid on
        // the server and keeps the sessionId returned. It answers with the result map that leads
        // the app to the success status asserted below.
        PayTask.testPayer = Function { orderInfo ->
            val orderId = Regex("out_trade_no=([^&]+)").find(orderInfo)!!.groupValues[1]
            sessionId.set(TestServer.server.markPaid(orderId))
            mapOf("resultStatus" to "9000", "result" to "", "memo" to "")
        }
        val host = Robolectric.buildActivity(DiscountActivity::class.java).setup().get()
        TableBuyActivity.launch(host, listOf("phq9"))
        val buy = startNext(host, TableBuyActivity::class.java)
        val rvSelf = buy.findViewById<RecyclerView>(R.id.rvSelf)
        idle { rvSelf.findViewHolderForAdapterPosition(0) != null }

        buy.findViewById<View>(R.id.button).performClick()
        idle { buy.page() is OrderDetailFragment }
        assertEquals("1", buy.findViewById<TextView>(R.id.tvNumber).text.toString())
        buy.findViewById<View>(R.id.button).performClick()
        idle { buy.page() is OrderPayFragment }
        buy.findViewById<View>(R.id.button).performClick()

        val result = startNext(buy, PayResultActivity::class.java)
        assertEquals(PayStatus.success, result.intent.getIntExtra("payStatus", -1))
        // The result page must carry the session that markPaid created, which ties the page to the
        // paid batch.
        assertEquals(sessionId.get(), result.sessionId)
        idle { result.page() is PaySuccessFragment }
        result.findViewById<View>(R.id.btStart).performClick()
        // Tapping btStart loads that batch into AppViewModel; the wait ends once it holds the paid
        // session.
        idle { AppViewModel.get().sessionId() == sessionId.get() }
    }

    @Test
    fun unknownPayResultPageSurvivesRecreation() {
        // The page is chosen from the payStatus extra alone, so no order or payment is needed to
        // build it.
        val intent = Intent(DepressionApplication.application, PayResultActivity::class.java)
            .putExtra("payStatus", PayStatus.unKnown).putExtra("orderId", "1")
        val result = Robolectric.buildActivity(PayResultActivity::class.java, intent).setup()
        idle { result.get().page() is PayUnknownFragment }
        // After recreation the unknown-status fragment must be shown again.
        result.recreate()
        idle { result.get().page() is PayUnknownFragment }
    }

    private fun androidx.fragment.app.FragmentActivity.page(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    /** Runs the main looper, moving its clock on, until condition holds (the server answers on other threads). */
    private fun idle(condition: () -> Boolean) {
        // The limit is 10 s of wall time. Each pass moves the looper clock 50 ms, then sleeps 20
        // ms of real time so server replies can arrive on their threads.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Waits for from to start an activity of type and builds it from that intent. */
    private fun <T : android.app.Activity> startNext(from: android.app.Activity, type: Class<T>): T {
        var intent: Intent? = null
        idle {
            // nextStartedActivity removes the intent it returns, so an intent of another class is
            // dropped and the next pass reads the one after it.
            intent = shadowOf(from).nextStartedActivity
            intent != null && intent!!.component?.className == type.name
        }
        // Building from the caught intent hands the new activity its extras, such as payStatus and
        // the session.
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
