/*
 * Checks that paid CBT service orders are listed newest first. The user buys and pays for two
 * one-month services. The test waits until at least two rows are bound with an id view, then reads
 * each row's id text. It matches ids by suffix, since activateService returns only the order id.
 */
package com.gardatra.depressiondetection.treat

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.main.treat.CbtServiceRecordsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CbtServiceRecordsTest {
    @Before
    fun setUp() {
        TestServer.start()
    }

    @Test
    fun paidServiceOrdersAreListed() {
        val api = signIn("13800000013")
        val first = activateService(api)
        val second = activateService(api)
        val activity = Robolectric.buildActivity(CbtServiceRecordsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Rows are bound after the list is laid out, so both the count and the first row's id view
        // are waited for.
        TestServer.waitFor { list.childCount >= 2 && list.getChildAt(0).findViewById<TextView>(R.id.tvId) != null }
        val ids = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tvId)?.text?.toString() }
        assertEquals(2, ids.size)
        // newest first
        assertTrue(ids[0].endsWith(second))
        assertTrue(ids[1].endsWith(first))
    }
}
