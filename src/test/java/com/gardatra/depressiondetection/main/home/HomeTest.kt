/*
 * Robolectric tests of the Home tab of MainActivity against the local TestServer. They cover the
 * loading overlay, the two catalogue lists, the error state and its retry, the "more" links, and
 * the flows from a card or the banner on to the purchase screen. shownState, showsError and names
 * read the live views of the single HomeFragment. The tests make server calls fail through
 * failCalls keyed by allTables, and one test changes the signed-in user, so tearDown puts the
 * failure count and UserProfileManager.orgUser back before the next test.
 */
package com.gardatra.depressiondetection.main.home

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.batchquestion.BatchFlow
import com.gardatra.depressiondetection.batchquestion.BatchFlow.click
import com.gardatra.depressiondetection.batchquestion.BatchFlow.open
import com.gardatra.depressiondetection.buy.TableBuyActivity
import com.gardatra.depressiondetection.login.LoginViewModel
import com.gardatra.depressiondetection.main.MainActivity
import com.gardatra.depressiondetection.main.detail.TableDetailActivity
import com.gardatra.depressiondetection.model.entity.UserProfileManager
import com.gardatra.depressiondetection.widget.StatusLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.wang.avi.AVLoadingIndicatorView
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

/** The Home tab, from the main screen a signed-in user reaches. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Key of the catalogue request: failCalls uses it both to make the next load fail and, in
     * tearDown, to stop failing.
     */
    private val allTables = "GET api/table/all"

    @Before
    fun setUp() {
        // Every test starts from a signed-in user, before any activity is built.
        BatchFlow.signIn()
        // On a device blankj's own manifest provider does this at start; the app's toasts use it.
        Utils.init(DepressionApplication.application)
    }

    @After
    fun tearDown() {
        // Tests set one failing call; resetting to zero keeps an unused failure from reaching the
        // next test.
        TestServer.server.failCalls(allTables, 0)
        // bannerOpensTheDiscountWhichLeadsToThePurchase signs in a user outside any organisation;
        // the flag goes back to true here for the tests that follow.
        UserProfileManager.orgUser = true
    }

    /**
     * single() throws unless exactly one HomeFragment is attached, and requireView throws if its
     * view does not exist yet.
     */
    private fun home(main: MainActivity): View =
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single().requireView()

    /** The state view the status layout shows over the tab, if it shows. */
    private fun shownState(home: View): View? =
        home.findViewById<StatusLayout>(R.id.statusLayout)!!.takeIf { it.isVisible }?.children?.singleOrNull { it.isVisible }

    /**
     * True only when the shown state is a ViewGroup with a direct TextView child reading
     * load_failed_retry; with no state shown, or the loading indicator shown, it is false.
     */
    private fun showsError(home: View): Boolean = (shownState(home) as? ViewGroup)?.children
        ?.any { (it as? TextView)?.text == home.context.getString(R.string.load_failed_retry) } == true

    /**
     * Reads every card title in adapter order, so all positions must be bound to view holders.
     */
    private fun names(list: RecyclerView): List<String> {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so the
        // wait covers both the data arriving and the last row being bound.
        TestServer.waitFor { list.adapter!!.itemCount > 0 && list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1) != null }
        return (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvName)!!.text.toString()
        }
    }

    /** The main screen once its Home tab shows the catalogue. */
    private fun mainWithTables(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The status layout hides once the catalogue loads, so a null state marks the end of
        // loading.
        TestServer.waitFor { shownState(home(main)) == null }
        return main
    }

    @Test
    fun homeShowsLoadingThenTheCatalogue() {
        // While the server has not answered, the loading view covers the tab.
        val main = synchronized(TestServer.server) {
            // The build and the loading check run while the lock on TestServer.server is held; the
            // wait for the catalogue comes only after the block releases it.
            Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
                assertTrue(shownState(home(it)) is AVLoadingIndicatorView)
            }
        }
        val home = home(main)
        // Once no state view covers the tab, the lists can be read.
        TestServer.waitFor { shownState(home) == null }
        // Four cards per section, and "more" for the fifth.
        assertEquals(listOf("PHQ-9 抑郁症筛查量表", "GAD-7 焦虑症筛查量表", "睡眠状况自评", "SDS 抑郁自评量表"), names(home.findViewById(R.id.rvSelf)!!))
        // The second section also holds four cards, though its titles are not checked.
        assertEquals(4, names(home.findViewById(R.id.rvOther)!!).size)
        // isShown is true only if the view and all its ancestors are visible.
        assertTrue(home.findViewById<View>(R.id.tvSelfMore)!!.isShown && home.findViewById<View>(R.id.tvOtherMore)!!.isShown)
    }

    @Test
    fun failedLoadShowsErrorAndRetryLoads() {
        // Exactly one failing call: the first load shows the error, and the retry's call goes
        // through.
        TestServer.server.failCalls(allTables, 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = home(main)
        TestServer.waitFor { showsError(home) }

        // The error view itself takes the retry tap; checkedPerformClick throws unless the view is
        // visible, enabled and attached.
        shadowOf(shownState(home)).checkedPerformClick()
        TestServer.waitFor { shownState(home) == null }
        assertEquals(4, names(home.findViewById(R.id.rvSelf)!!).size)
    }

    @Test
    fun moreOpensTheTablesOfEachType() {
        // The Home tab's "more" links open TablesActivity, once with the self title and once with
        // the other title.
        val home = home(mainWithTables())
        click(home, R.id.tvSelfMore)
        val self = open(TablesActivity::class.java)
        assertEquals(self.getString(R.string.self_table), self.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // Five rows is one more than the four cards on Home, so the full list is checked here,
        // including a title Home does not show.
        TestServer.waitFor { self.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount == 5 }
        assertTrue("SAS 焦虑自评量表" in names(self.findViewById(R.id.recyclerView)!!))

        click(home, R.id.tvOtherMore)
        val other = open(TablesActivity::class.java)
        assertEquals(other.getString(R.string.other_table), other.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        TestServer.waitFor { other.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter!!.itemCount == 5 }
        assertTrue("杨氏躁狂评定量表（他评）" in names(other.findViewById(R.id.recyclerView)!!))
    }

    @Test
    fun tableOpensItsDetailWhoseBuyButtonOpensThePurchase() {
        val rvSelf = home(mainWithTables()).findViewById<RecyclerView>(R.id.rvSelf)!!
        // Called for its wait only: it makes sure position 1 has a bound view holder before the
        // click.
        names(rvSelf)
        // Position 1 is the second self card; the detail page it opens is expected to carry the
        // GAD-7 heading.
        rvSelf.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = open(TableDetailActivity::class.java)
        val webView = detail.findViewById<WebView>(R.id.webView)!!
        // The detail page fills its WebView through loadDataWithBaseURL, which the shadow records
        // once the call is made.
        TestServer.waitFor { shadowOf(webView).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(webView).lastLoadDataWithBaseURL.data.contains("广泛性焦虑量表（GAD-7）"))

        click(detail.window.decorView, R.id.btOk)
        open(TableBuyActivity::class.java)
    }

    @Test
    fun bannerOpensTheDiscountWhichLeadsToThePurchase() {
        // A user outside any organisation, signed in by the app's own sign-in.
        val phone = "1390000" + (1000..9999).random()
        runBlocking {
            val login = LoginViewModel(DepressionApplication.application)
            login.sendCode(phone)
            assertTrue(login.login(phone, TestServer.server.lastCode(phone)!!).isOk())
        }
        val banner = home(mainWithTables()).findViewById<View>(R.id.banner)!!
        lateinit var image: View
        // Banner images can appear after the tab loads, so the search for the first clickable
        // ImageView repeats on each poll; image is set as a side effect when it is found.
        TestServer.waitFor {
            fun find(v: View): View? = if (v is ImageView && v.hasOnClickListeners()) v
                else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
            find(banner)?.also { image = it } != null
        }
        shadowOf(image).checkedPerformClick()
        val discount = open(DiscountActivity::class.java)
        click(discount.window.decorView, R.id.btOk)
        open(TableBuyActivity::class.java)
    }

    @Test
    fun cachedTablesShowWhenTheServerFails() {
        // A first start fills the cache; on the next the server fails.
        mainWithTables()
        // The first start above has already filled the cache; this one failing call makes the next
        // start show the error on Home.
        TestServer.server.failCalls(allTables, 1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestServer.waitFor { showsError(home(main)) }

        // On the test tab, the select button opens the purchase screen, whose five self tables can
        // only come from the cache, since the catalogue call failed.
        main.findViewById<BottomNavigationView>(R.id.bnv)!!.selectedItemId = R.id.test
        click(main.window.decorView, R.id.btSelect)
        val buy = open(TableBuyActivity::class.java)
        val rvSelf = buy.findViewById<RecyclerView>(R.id.rvSelf)!!
        TestServer.waitFor { rvSelf.adapter?.itemCount == 5 }
    }
}
