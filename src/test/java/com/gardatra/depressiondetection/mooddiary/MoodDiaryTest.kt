/*
 * Robolectric tests of MoodDiaryActivity, which holds a calendar fragment and a diary list
 * fragment. Every test signs in the same fixed phone, so entries may pile up on the server across
 * tests; the checks look for the entries they add rather than exact counts. Entries are added by
 * tapping a calendar cell and going through the mood dialog and then the tag dialog. The
 * calendar's marks are read by reflection and the list through its paging adapter. Other tests
 * open the screen with a tag filter or in add mode.
 */
package com.gardatra.depressiondetection.mooddiary

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import com.blankj.utilcode.util.Utils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.TestServer
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.model.entity.MoodDiary
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.haibin.calendarview.MonthView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MoodDiaryTest {
    /**
     * Fixed for all tests, so they share one user and its diary.
     */
    private val phone = "13800000000"
    private lateinit var service: ApiService

    @Before
    fun signIn() {
        TestServer.start()
        // What the utilities library's own start-up provider does in the app.
        Utils.init(RuntimeEnvironment.getApplication())
        service = HttpModule.retrofit.create(ApiService::class.java)
        runBlocking {
            service.getCode(phone)
            assertTrue(service.login(LoginRequest(phone, TestServer.server.lastCode(phone))).isOk())
        }
    }

    /**
     * With the default empty intent, setClass points it at MoodDiaryActivity; setup() takes the
     * activity through create, start and resume.
     */
    private fun open(intent: Intent = Intent()): ActivityController<MoodDiaryActivity> =
        Robolectric.buildActivity(
            MoodDiaryActivity::class.java,
            intent.setClass(RuntimeEnvironment.getApplication(), MoodDiaryActivity::class.java)
        ).setup()

    private fun MoodDiaryActivity.calendar() =
        supportFragmentManager.findFragmentById(R.id.calendarFragment) as MoodCalendarFragment

    private fun MoodDiaryActivity.list() =
        supportFragmentManager.findFragmentById(R.id.diaryListFragment) as DiaryListFragment

    /**
     * Idling the main looper runs the work the click posts, such as showing a dialog.
     */
    private fun click(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Taps a day of the month the calendar shows, where a finger would land. */
    private fun tapDay(calendarView: CalendarView, year: Int, month: Int, day: Int) {
        // The first child of the CalendarView is taken as the month view that receives the
        // touches.
        val monthView = calendarView.getChildAt(0)
        // clear() drops the time of day; month - 1 because java.util.Calendar months start at 0.
        val first = java.util.Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }
        // DAY_OF_WEEK is 1 for Sunday, so the grid is taken to start on Sunday. Example: a month
        // starting on Wednesday (4) puts day 1 in cell 3 and day 5 in cell 7, which is row 1,
        // column 0.
        val cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day - 1
        val cellWidth = monthView.width / 7f
        // The row height is a private field of the library's MonthView, read by reflection.
        val cellHeight = MonthView::class.java.getDeclaredField("mItemHeight")
            .apply { isAccessible = true }.getInt(monthView)
        // Aims at the middle of the cell: column cell % 7, row cell / 7.
        val x = (cell % 7 + 0.5f) * cellWidth
        val y = (cell / 7 + 0.5f) * cellHeight
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart, so the month view handles them as a tap.
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        ShadowLooper.idleMainLooper()
    }

    /**
     * The first child fragment of type T, or null if none is attached.
     */
    private inline fun <reified T> MoodCalendarFragment.dialog(): T? =
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun addThroughCalendar(fragment: MoodCalendarFragment, year: Int, month: Int, day: Int, moodView: Int, comment: String) {
        tapDay(fragment.binding.calendarView, year, month, day)
        TestServer.waitFor { fragment.dialog<MoodSelectDialog>() != null }
        val moodDialog = fragment.dialog<MoodSelectDialog>()!!
        // Taken before a mood is chosen, so the same button's state can be watched.
        val next = moodDialog.requireView().findViewById<View>(R.id.action)
        click(moodDialog.requireView().findViewById(moodView))
        // The next button is enabled only once a mood is picked.
        TestServer.waitFor { next.isEnabled }
        click(next)
        TestServer.waitFor { fragment.dialog<MoodTagSelectDialog>() != null }
        val tagDialog = fragment.dialog<MoodTagSelectDialog>()!!
        tagDialog.requireView().findViewById<EditText>(R.id.etComment).setText(comment)
        click(tagDialog.requireView().findViewById(R.id.btFinish))
        // Both dialogs closing marks the entry as submitted.
        TestServer.waitFor { fragment.dialog<MoodTagSelectDialog>() == null && fragment.dialog<MoodSelectDialog>() == null }
    }

    /**
     * The calendar keeps its marks in a private field, keyed by the string form of a library
     * Calendar.
     */
    @Suppress("UNCHECKED_CAST")
    private fun schemes(calendarView: CalendarView): Map<String, Calendar> =
        CalendarView::class.java.getDeclaredField("schemes").apply { isAccessible = true }.get(calendarView) as Map<String, Calendar>

    @Test
    fun twoEntriesOnTwoDaysShowOnTheCalendarAndInTheList() {
        val activity = open().get()
        val fragment = activity.calendar()
        // The month before this one: both its first days are in the past whatever today is.
        val now = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -1) }
        val year = now.get(java.util.Calendar.YEAR)
        // Plus one, to get the 1-based month the calendar and the list use.
        val month = now.get(java.util.Calendar.MONTH) + 1
        // The left arrow moves the calendar back one month; the header shows it as year-month.
        click(fragment.binding.ivLeft)
        TestServer.waitFor { fragment.binding.tvDate.text.toString() == String.format("%04d-%02d", year, month) }
        // Waits for that month's entries to load before new ones are added.
        TestServer.waitFor { fragment.pagedList.getItems(year, month) != null }

        addThroughCalendar(fragment, year, month, 1, R.id.llHappy, "first day")
        addThroughCalendar(fragment, year, month, 2, R.id.llSad, "second day")

        val marks = schemes(fragment.binding.calendarView)
        // Each day's mark carries the mood chosen for it as its scheme.
        assertEquals(MoodDiary.moodHappy, marks[fragment.buildKey(year, month, 1)]?.scheme)
        assertEquals(MoodDiary.moodSad, marks[fragment.buildKey(year, month, 2)]?.scheme)

        val list = activity.list()
        val first = fragment.dateStr(year, month, 1)
        val second = fragment.dateStr(year, month, 2)
        TestServer.waitFor {
            list.adapter.snapshot().items.map { it.date }.containsAll(listOf(first, second))
        }
        val shown = list.adapter.snapshot().items.associateBy { it.date }
        assertEquals("first day", shown[first]?.comment)
        assertEquals(MoodDiary.moodSad, shown[second]?.mood)
    }

    /**
     * Builds a key the same way for the given day, using the library Calendar's toString.
     */
    private fun MoodCalendarFragment.buildKey(year: Int, month: Int, day: Int) =
        Calendar().apply { this.year = year; this.month = month; this.day = day }.toString()

    @Test
    fun filteringByATagShowsOnlyItsEntries() {
        // Two months back, so these entries never fall in the month the first test uses.
        val two = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -2) }
        val date = { day: Int -> String.format("%04d-%02d-%02d", two.get(java.util.Calendar.YEAR), two.get(java.util.Calendar.MONTH) + 1, day) }
        runBlocking {
            // Added through the API: only the first entry carries moodtag10.
            assertTrue(service.addMoodDiary(MoodDiary(date(3), MoodDiary.moodCalm, listOf(MoodDiary.moodtag10), "pet")).isOk())
            assertTrue(service.addMoodDiary(MoodDiary(date(4), MoodDiary.moodHappy, listOf(MoodDiary.moodtag9), "weather")).isOk())
        }
        // EXTRA_TAG opens the list filtered to that tag.
        val list = open(Intent().putExtra(MoodDiaryActivity.EXTRA_TAG, MoodDiary.moodtag10)).get().list()
        TestServer.waitFor { list.adapter.snapshot().items.any { it.date == date(3) } }
        val shown = list.adapter.snapshot().items
        // orEmpty treats an entry with null tags as lacking the tag, so it would fail the check.
        assertTrue(shown.all { it.tags.orEmpty().contains(MoodDiary.moodtag10) })
        assertFalse(shown.any { it.date == date(4) })
    }

    @Test
    fun anEntryWithoutAMoodIsRefused() {
        // Add mode opens the mood dialog for today at once, with no mood chosen; turned while it
        // shows, the screen opens it anew, in place of the old one.
        val diary = open(Intent().putExtra(MoodDiaryActivity.EXTRA_ADD, true))
        // recreate() runs the same teardown and rebuild as a configuration change.
        diary.recreate()
        val fragment = diary.get().calendar()
        ShadowLooper.idleMainLooper()
        // Exactly one mood dialog after recreation, so the old one has not stayed beside the new
        // one.
        assertEquals(1, fragment.childFragmentManager.fragments.count { it is MoodSelectDialog })
        val moodDialog = fragment.dialog<MoodSelectDialog>()!!
        val next = moodDialog.requireView().findViewById<View>(R.id.action)
        // With no mood chosen yet, the next button stays disabled.
        assertFalse(next.isEnabled)
        click(moodDialog.requireView().findViewById(R.id.llCalm))
        TestServer.waitFor { next.isEnabled }
    }
}
