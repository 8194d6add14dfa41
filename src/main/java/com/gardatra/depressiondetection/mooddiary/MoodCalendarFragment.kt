/*
 * Shows a month calendar of mood diary entries, a seven-day mood line chart and a two-step dialog
 * for recording a day's mood. MoodCalendarPagedList caches each month's diary list, and the
 * callback given to it in initCalendarView redraws the calendar marks and the chart for that
 * month. Month changes from arrows, the picker or swiping reach toDate through the calendar's
 * month listener, which records currentYear/currentMonth and asks the cache for that month.
 * Tapping a past day opens MoodSelectDialog, then MoodTagSelectDialog. Saving goes through the
 * activity-scoped MoodDiaryViewModel, then patches the cache, the calendar mark and the chart.
 */
package com.gardatra.depressiondetection.mooddiary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentMoodCalendarBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.getDrawable
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.MoodDiary
import com.gardatra.depressiondetection.utils.DateUtil
import com.gardatra.depressiondetection.utils.FToastUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Expects to be hosted by MoodDiaryActivity for the auto-open path in initView; other hosts just
 * skip that path.
 */
class MoodCalendarFragment : Fragment() {

    lateinit var binding: FragmentMoodCalendarBinding
    lateinit var viewModel: MoodDiaryViewModel
    lateinit var pagedList: MoodCalendarPagedList
    /**
     * Marks for every day seen so far, keyed by Calendar.toString(); it grows across months, and
     * the whole map is handed to setSchemeDate on each update.
     */
    private val schemeDates: MutableMap<String, Calendar> = LinkedHashMap()

    /**
     * Holds -1 until toDate first runs at the end of initCalendarView with the max month; the date
     * picker reads these values.
     */
    private var currentYear: Int = -1
    private var currentMonth: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoodCalendarBinding.inflate(inflater)
        // Scoped to the activity, so the host activity and sibling screens share this instance and
        // its diaryListNeedRefresh flag.
        viewModel = ViewModelProvider(requireActivity()).get(MoodDiaryViewModel::class.java)
        initView()
        return binding.root
    }

    private inline fun hostActivity() = activity as? MoodDiaryActivity
    private fun initView() {
        // When the host is in add mode, the dialog opens at once for today, prefilled from the
        // host's moodDiary.
        if (hostActivity()?.add == true) {
            onCalendarClick(
                viewModel.thisYear,
                viewModel.thisMonth,
                viewModel.thisDay,
                hostActivity()?.moodDiary
            )
        }
        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                ui {
                    // Requests both the displayed month and the current month, so the chart window
                    // can fill even when another month is on screen.
                    pagedList.getIfNull(currentYear, currentMonth)
                    pagedList.getIfNull(viewModel.thisYear, viewModel.thisMonth)
                    binding.refreshLayout.isRefreshing = true
                    // The spinner stays for a fixed 1.5 s rather than tracking the requests above.
                    delay(1500)
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }
        initCalendarView()
        initDateSelector()
        initChart()
    }

    private fun initDateSelector() {
        // Only scrolls the calendar; the label and data update through the month-change listener
        // that calls toDate.
        binding.ivLeft.onClick(100, lifecycleScope) { binding.calendarView.scrollToPre(true) }
        binding.ivRight.onClick(100, lifecycleScope) { binding.calendarView.scrollToNext(true) }
        binding.tvDate.onClick(scope = lifecycleScope) { selectDate(this@MoodCalendarFragment) }
        binding.ivDropDown.onClick(scope = lifecycleScope) { selectDate(this@MoodCalendarFragment) }

    }

    private fun selectDate(fragment: MoodCalendarFragment) {
        LogUtils.e(fragment.currentYear, fragment.currentMonth)
        // java.util.Date counts years from 1900 and months from 0, so picking March 2023 yields
        // year 123 and month 2, which becomes 2023 and 3 below.
        TimePickerBuilder(fragment.requireContext()) { date, v ->
            val currentYear = date.year + 1900
            val currentMonth = date.month + 1
            // Jumps without animation to day 1 of the picked month; the month listener then runs
            // toDate.
            fragment.binding.calendarView.scrollToCalendar(currentYear, currentMonth, 1, false)
        }.setType(booleanArrayOf(true, true, false, false, false, false))
            .setRangDate(
                java.util.Calendar.getInstance().apply {
                    set(java.util.Calendar.YEAR, 2020)
                    set(java.util.Calendar.MONTH, 12)
                }, java.util.Calendar.getInstance()
            )
            .setDate(
                java.util.Calendar.getInstance()
                    .apply {
                        set(java.util.Calendar.YEAR, fragment.currentYear)
                        set(java.util.Calendar.DAY_OF_MONTH, 1)
                        set(java.util.Calendar.MONTH, fragment.currentMonth - 1)
                    }
            )
            .setSubmitColor(getColor(R.color.colorAccent))
            .setCancelColor(getColor(R.color.colorAccent))
            .setLineSpacingMultiplier(2f)
            .build().show()
    }

    private fun initCalendarView() {
        // The cache is bounded by the view model's min and max months; the lambda receives the
        // month whose items it holds and redraws marks and chart for it.
        pagedList = MoodCalendarPagedList(
            viewModel.minYear,
            viewModel.minMonth,
            viewModel.maxYear,
            viewModel.maxMonth
        ) { year, month ->
            //切换月份或翻页时更新脏数据
            val currentItems = pagedList.getItems(year, month)
            updateSchemeCalendars(year, month, currentItems)
            updateCharValueWhenDateChange(year, month)
        }
        binding.calendarView.apply {
            setRange(
                viewModel.minYear,
                viewModel.minMonth,
                viewModel.minDay,
                viewModel.maxYear,
                viewModel.maxMonth,
                viewModel.maxDay
            )
            // Shows today's month first; initial loading is triggered separately by toDate at the
            // end of this method.
            scrollToCalendar(viewModel.thisYear, viewModel.thisMonth, viewModel.thisDay, false, false)
        }
        binding.calendarView.setOnMonthChangeListener { year, month ->
            LogUtils.e(year, month)
            toDate(year, month)
        }
        binding.calendarView.setOnCalendarSelectListener(object :
            CalendarView.OnCalendarSelectListener {
            // Clicks outside the set range are ignored.
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }

            override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
                // Programmatic selections, such as those from scrollToCalendar, report isClick
                // false and must not open the dialog.
                if (!isClick) return
                // Future days cannot be recorded.
                if (DateUtil.isAfterToday(calendar.year, calendar.month, calendar.day)) return
                // A tap on a month whose items are not cached yet is dropped; a cached empty list
                // still opens the dialog with no existing diary.
                val currentItems = pagedList.getItems(calendar.year, calendar.month) ?: return
                onCalendarClick(
                    calendar.year,
                    calendar.month,
                    calendar.day,
                    currentItems.find { it.date == dateStr(calendar.year, calendar.month, calendar.day) })
            }
        })
        // Puts the label and the first load on the max month.
        toDate(viewModel.maxYear, viewModel.maxMonth)
    }

    private fun toDate(year: Int, month: Int) {
        currentYear = year
        currentMonth = month
        // Label format is zero-padded, e.g. 2024 and 3 give "2024-03".
        binding.tvDate.text = String.format("%04d-%02d", currentYear, currentMonth)
        // Only requests the month; marks and chart are redrawn by the pagedList callback set up in
        // initCalendarView, not here.
        ui { pagedList.getIfNull(year, month) }
    }

    private fun updateSchemeCalendars(year: Int, month: Int, items: List<MoodDiary>?) {
        // Days in the target month, e.g. year 2024, month 2 gives 29. Day is set to 1 first so
        // that today being the 31st cannot push a shorter month into the next one.
        val actualMaximum =
            java.util.Calendar.getInstance().apply {
                set(java.util.Calendar.DAY_OF_MONTH, 1)
                set(java.util.Calendar.YEAR, year); set(java.util.Calendar.MONTH, month - 1)
            }.getActualMaximum(
                java.util.Calendar.DAY_OF_MONTH
            )
        // Every day of the month gets a mark, with a null scheme where no diary exists, so marks
        // left over from earlier data are overwritten.
        for (day in 1..actualMaximum) {
            val diary = items?.find { it.date == dateStr(year, month, day) }
            buildSchemeCalendar(year, month, day, diary?.mood).let {
                schemeDates.put(it.toString(), it)
            }
        }
        // The whole accumulated map is passed, not only this month.
        binding.calendarView.setSchemeDate(schemeDates)
    }

    /**
     * Single-day version of updateSchemeCalendars, used after a save.
     */
    fun updateSchemeCalendar(year: Int, month: Int, day: Int, item: MoodDiary?) {
        buildSchemeCalendar(year, month, day, item?.mood).let {
            schemeDates.put(it.toString(), it)
            binding.calendarView.setSchemeDate(schemeDates)
        }
    }

    /**
     * The mood string is stored as the calendar scheme, which the calendar view uses for that
     * day's mark.
     */
    private fun buildSchemeCalendar(
        year: Int,
        month: Int,
        day: Int,
        mood: String?
    ) = Calendar().apply {
        this.year = year
        this.month = month
        this.day = day
        this.scheme = mood
    }

    /**
     * Zero-padded key, e.g. (2024, 3, 5) gives "2024-03-05"; lookups compare it with
     * MoodDiary.date, so both must use this format.
     */
    fun dateStr(year: Int, month: Int, day: Int) = String.format("%04d-%02d-%02d", year, month, day)

    private fun onCalendarClick(year: Int, month: Int, day: Int, moodDiary: MoodDiary?) {
        // Set in onNext before the tag dialog exists, so the non-null assertion in onFinish always
        // sees the chosen mood.
        var _mood: String? = null
        var moodDialog: DialogFragment? = null
        var tagDialog: MoodTagSelectDialog? = null
        // First step chooses the mood; onNext then opens the tag and comment step, prefilled from
        // any existing diary.
        moodDialog = MoodSelectDialog(
            year = year,
            month = month,
            day = day,
            mood = moodDiary?.mood,
            onCancel = {

            },
            onNext = { selectedMood ->
                _mood = selectedMood
                tagDialog = MoodTagSelectDialog(
                    mood = selectedMood,
                    tags = moodDiary?.tags,
                    comments = moodDiary?.comment,
                    onBack = {

                    },
                    onClose = {
                        moodDialog?.dismissAllowingStateLoss()
                    },
                    onFinish = { confirm, comment ->
                        val diary = MoodDiary(dateStr(year, month, day), _mood!!, confirm, comment)
                        ui {
                            // The save starts in the ui scope while the tag dialog shows its
                            // loading state; the loader then stays up for another 300 ms after the
                            // result arrives.
                            val save = async { viewModel.addMoodDiary(diary) }
                            tagDialog?.beginLoading()
                            val op = save.await()
                            delay(300)
                            tagDialog?.endLoading()

                            // On failure the error is shown and both dialogs stay open, so the
                            // user can retry.
                            if (!op.isOk()) {
                                FToastUtils.showShort(op.error())
                                return@ui
                            }
                            // The cache is patched only if this month is already loaded; any entry
                            // for the same date is replaced, so each date holds at most one diary.
                            pagedList.getItems(year, month)?.let { currentItems ->
                                val ret = currentItems.toMutableList()
                                val old = ret.find { it.date == dateStr(year, month, day) }
                                old?.let { ret.remove(it) }
                                ret.add(diary)
                                LogUtils.e(old?.toString(), diary.toString(), ret.size)
                                //更新缓存
                                pagedList.setItems(year, month, ret)
                                //更新calendar view 日历UI
                                updateSchemeCalendar(year, month, day, diary)
                                //更新chart view UI
                                if (DateUtil.isWith7daysBeforeNow(diary.date_2)) {
                                    updateCharValueWhenDateChange(year, month)
                                }
                            }
                            // Tells other observers of the shared view model that the diary list
                            // changed.
                            viewModel.diaryListNeedRefresh.value = true
                            delay(100)
                            // Both dialogs close only after a successful save.
                            moodDialog?.dismissAllowingStateLoss()
                            tagDialog?.dismissAllowingStateLoss()
                        }


                    });
                tagDialog?.show(childFragmentManager, null)
            }
        )
        // Both dialogs live in this fragment's child manager; the tag dialog is shown from onNext.
        moodDialog.show(childFragmentManager, null)

    }

    /**
     * 初始化折线图样式
     */
    private fun initChart() {
        // The seven labels are built once here, so they reflect the date when the chart was set
        // up.
        val xStrings = getXStrings()
        binding.chart.apply {
            description.isEnabled = false
            setDrawGridBackground(false)
            setDrawBorders(false) //是否在折线图上添加边框

            // The chart is display-only: all touch, drag, zoom and highlight handling is switched
            // off.
            setTouchEnabled(false)
            isDragEnabled = false
            setScaleEnabled(false)
            setDoubleTapToZoomEnabled(false)
            isHighlightPerDragEnabled = false
            isDragDecelerationEnabled = false
            setNoDataText("")

            setRenderer(
                CustomLineChartRenderer(
                    this,
                    animator,
                    viewPortHandler
                )
            )
        }


        binding.chart.legend
            .isEnabled = false
        binding.chart.xAxis
            .apply {
                //轴线
                setDrawAxisLine(false)
                //网格线
                setDrawGridLines(false)
                //设置标签
                setDrawLabels(true)
                position = XAxis.XAxisPosition.BOTTOM
                //将轴的最小值强制为指定值。
                axisMinimum = 0f
                //将轴的最大值强制为指定值。
                axisMaximum = 6f
                //要绘制的标签数（轴上的最大标签数量）
                //x轴显示标签个数
                setLabelCount(6)

                avoidFirstLastClipping = false
                // Maps an x position to its date label; positions past the list get an empty
                // label.
                valueFormatter = object : IndexAxisValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        val ix = value.toInt()
                        return if (ix < xStrings.size) xStrings[ix] else ""
                    }
                }
            }
        binding.chart.axisLeft
            .apply {
                //是否绘制轴线
                isEnabled = true
                setDrawAxisLine(false)
                //设置Y轴坐标值
                setDrawLabels(false)
                // The y range from -0.3 to 4.1 frames the plotted chartValue points; only
                // horizontal gridlines are drawn, without labels.
                axisMinimum = -.3f
                axisMaximum = 4.1f
                labelCount = 4
                setDrawGridLines(true)
                gridColor = 0xFFEFEFEF.toInt()
                gridLineWidth = 1f
            }
        binding.chart.axisRight
            .isEnabled = false
    }

    /**
     * Builds seven "MM/dd" labels ending today; each earlier day is inserted at the front, so a
     * run ending on 03/10 gives 03/04 through 03/10 in order. Each step subtracts a fixed 24
     * hours.
     */
    private fun getXStrings(): List<String> {
        val result = Date()
        val ret = mutableListOf<String>()
        while (ret.size < 7) {
            ret.add(
                0, SimpleDateFormat(
                    "MM/dd", Locale.getDefault()
                ).format(result)
            )
            result.time = result.time - (24 * 60 * 60 * 1000)
        }
        return ret
    }

    fun updateCharValueWhenDateChange(year: Int, month: Int) {
        // Months become one running number, e.g. January 2024 gives 24289 and December 2023 gives
        // 24288, so the gap below is 1 and the update proceeds; November 2023 (gap 2) returns
        // early.
        val currentYearMonth = (year * 12 + month)
        val minYearMonth = (viewModel.thisYear * 12 + viewModel.thisMonth)
        if (minYearMonth - currentYearMonth > 1) return

        // Previous month with year wrap: January of a year gives December of the year before.
        val preYearMonth =
            viewModel.thisMonth.let { if (it > 1) viewModel.thisYear to viewModel.thisMonth - 1 else viewModel.thisYear - 1 to 12 }

        val currentItems = pagedList.getItems(viewModel.thisYear, viewModel.thisMonth)
        val preItems = pagedList.getItems(preYearMonth.first, preYearMonth.second)
        // Before the 7th the seven-day window spans two months, so both must be cached; otherwise
        // only the current month is used, and only when the changed month is the current one. A
        // null result leaves the chart unchanged.
        val items = viewModel.thisDay.let {
            if (it < 7) {
                if (currentItems == null || preItems == null) null
                else currentItems + preItems
            } else if (currentYearMonth == minYearMonth) currentItems
            else null
        }
        updateChartValue(items)
    }

    private fun updateChartValue(diaries: List<MoodDiary>?) {
        diaries ?: return
        val entries = mutableListOf<Entry>()
        val now = Date()
        diaries.filter { DateUtil.isWith7daysBeforeNow(it.date_2) }
            .forEach {
                // x is 6 minus days ago, so a diary from two days ago is plotted at 4; the mood's
                // drawable from map becomes the point icon.
                val ds = DateUtil.diffDays(now, it.date_2)
                val i = 6 - ds
                entries.add(Entry(i.toFloat(), it.chartValue, map[it.mood]))

                LogUtils.e(i, it.chartValue)
            }
        // Entries are sorted by x because MPAndroidChart line data expects ascending x values.
        if (entries.size > 1)
            entries.sortBy { it.x }
        val set1: LineDataSet

        // An existing data set is reused so its styling is kept and only its values are swapped;
        // otherwise a new styled set is built.
        if (binding.chart.data != null && (binding.chart.data as LineData).dataSetCount > 0) {
            set1 = (binding.chart.data as LineData).getDataSetByIndex(0) as LineDataSet
            set1.values = entries
            set1.notifyDataSetChanged()
            (binding.chart.data as LineData).notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        } else {
            set1 = LineDataSet(entries, "haha")
            set1.setDrawIcons(true)
            set1.color = -0xcb4847
            set1.setDrawCircles(false)
            set1.setDrawCircleHole(true)
            set1.setCircleColor(set1.getColor(com.gardatra.depressiondetection.R.color.colorPrimary))
            set1.setDrawFilled(false)
            set1.lineWidth = 2f
            set1.circleRadius = 3f
            set1.fillAlpha = 65
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER

            //设置是否显示数据点的值
            set1.setDrawValues(false)

            //设置平滑曲线
            set1.cubicIntensity = 0.2f
        }

        // create a data object with the datasets
        val data = LineData(set1)

        // set data
        binding.chart.data = data
        // Forces a redraw with the new data.
        binding.chart.invalidate()
    }

    /**
     * Point icon for each mood, drawn because the data set enables icons; a mood missing from the
     * map gives a null icon.
     */
    val map = mapOf(
        MoodDiary.moodVerySad to getDrawable(com.gardatra.depressiondetection.R.drawable.mood_chart_point_verysad),
        MoodDiary.moodSad to getDrawable(com.gardatra.depressiondetection.R.drawable.mood_chart_point_sad),
        MoodDiary.moodCalm to getDrawable(com.gardatra.depressiondetection.R.drawable.mood_chart_point_calm),
        MoodDiary.moodHappy to getDrawable(com.gardatra.depressiondetection.R.drawable.mood_chart_point_happy),
        MoodDiary.moodVeryHappy to getDrawable(com.gardatra.depressiondetection.R.drawable.mood_chart_point_veryhappy)
    )

}
