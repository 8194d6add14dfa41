/*
 * Shows one CBT record in detail: a thinking-trap section, the record's thought and mood degrees,
 * and one block for each treatment step the record carries, each with a chart, a conclusion and a
 * degree card. TreatDetailActivity fills three LiveData holders (record, load status, service
 * status) from the launching Intent and passes them to TreatDetailPage, which observes them, so
 * any later assignment redraws the screen. Continuing treatment first asks the server for the
 * service status and opens XiaoYuTreatActivity only when it is "activated". It then sets
 * needRefresh so that the next onResume refetches the record through getCbtThought. Tapping a
 * chart renders it to a PNG file and opens a preview of that file.
 */
package com.gardatra.depressiondetection.main.treat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.CbtRecord
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.model.entity.onNotSuccess
import com.gardatra.depressiondetection.model.entity.onSuccess
import com.gardatra.depressiondetection.tables.treatment.XiaoYuTreatActivity
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import com.gardatra.depressiondetection.widget.OneActionDialog
import android.os.Environment
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.databinding.ItemXiaoyuChartToceaComposeBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuChartTodkComposeBinding
import com.gardatra.depressiondetection.databinding.ItemXiaoyuChartTopdComposeBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.CbtRecordIndex
import com.gardatra.depressiondetection.model.entity.ToceaChart
import com.gardatra.depressiondetection.model.entity.ToceaDetail
import com.gardatra.depressiondetection.model.entity.TodkChart
import com.gardatra.depressiondetection.model.entity.TodkDetail
import com.gardatra.depressiondetection.model.entity.TopdChart
import com.gardatra.depressiondetection.model.entity.TopdDetail
import com.gardatra.depressiondetection.tables.treatment.ImagePreviewActivity
import com.gardatra.depressiondetection.ui.theme.colorPrimary
import com.gardatra.depressiondetection.ui.theme.colorTextDark
import com.gardatra.depressiondetection.ui.theme.colorTextNormal
import com.gardatra.depressiondetection.ui.widgets.BottomButton
import com.gardatra.depressiondetection.ui.widgets.Body1
import com.gardatra.depressiondetection.ui.widgets.Body2
import com.gardatra.depressiondetection.ui.widgets.FbPage
import com.gardatra.depressiondetection.ui.widgets.HSpacer
import com.gardatra.depressiondetection.ui.widgets.LoadingPage
import com.gardatra.depressiondetection.ui.widgets.WSpacer
import com.gardatra.depressiondetection.ui.widgets.fbSp
import com.gardatra.depressiondetection.utils.BitmapUtil
import com.gardatra.depressiondetection.widget.ChartBubbleNoArrowLayout
import kotlin.math.max

class TreatDetailActivity : AppCompatActivity() {


    /**
     * Record being shown. onCreate sets it from the "record" extra and refresh replaces it.
     * refresh and continueCbt read its id with !!, so it must hold a value before either runs.
     */
    val cbtRecord = MutableLiveData<CbtRecord>()
    /**
     * Starts at SUCCESS so the page draws the record passed in the Intent at once, without a first
     * network load; LoadingPage picks content or error view from this value.
     */
    val status = MutableLiveData(Status.SUCCESS)
    /**
     * One Retrofit service per activity instance, built from the shared HttpModule.retrofit; both
     * getCbtThought and getServiceStatus go through it.
     */
    val service = HttpModule.retrofit.create(ApiService::class.java)
    /**
     * First holds the status string from the Intent, then whatever getServiceStatus returns.
     * DetailList shows the continue button only while it equals "activated".
     */
    val cbtServiceStatus = MutableLiveData<String>()

    /**
     * One-shot flag, set right after the treatment screen is launched so that coming back to this
     * screen reloads the record.
     */
    var needRefresh = false

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so later resumes do not refetch again unless
        // another launch sets it.
        if (needRefresh) {
            needRefresh = false
            refresh()
        }
    }

    /**
     * Reloads the current record by id. Status goes to LOADING first, then to SUCCESS together
     * with the new record, or to ERROR with a toast of the error text. The error view's tap
     * handler calls this again, so a failed load can be retried.
     */
    fun refresh() {
        ui {
            status.value = Status.LOADING
            val id = cbtRecord.value!!.id
            service.getCbtThought(id)
                .onSuccess {
                    cbtRecord.value = it
                    status.value = Status.SUCCESS
                }
                .onNotSuccess {
                    status.value = Status.ERROR
                    FToastUtils.showShort(it.error())
                }
        }
    }

    @ExperimentalUnitApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, cbtRecord stays empty and the content lambda in TreatDetailPage
        // draws nothing, because it only renders when record is non-null.
        intent?.getParcelableExtra<CbtRecord>("record")?.let {
            cbtRecord.value = it
        }
        // The status may be null when the caller passed none; a null status hides the continue
        // button.
        cbtServiceStatus.value = intent?.getStringExtra("cbtServiceStatus")
        setContent {
            TreatDetailPage(
                status,
                cbtRecord,
                cbtServiceStatus,
                onClickBack = { finish() },
                continueCbt = {
                    ui {
                        // Runs getServiceStatus inside LoadingDialogUtils.showR with this
                        // activity's lifecycleScope and fragment manager; isCancelable lets the
                        // user dismiss the dialog. The result branches below depend on that call's
                        // outcome.
                        LoadingDialogUtils.showR(
                            lifecycleScope,
                            supportFragmentManager,
                            {
                                service.getServiceStatus()
                            },
                            isCancelable = true
                        ).onSuccess {
                            // The new status is stored even when it is not "activated". The
                            // observed value then changes, and DetailList drops the continue
                            // button on the next recomposition.
                            cbtServiceStatus.value = it?.status
                            // A null response or a null status counts as not activated, so the
                            // out-of-date dialog is shown.
                            if (it?.status == "activated") {
                                XiaoYuTreatActivity.launch(
                                    this@TreatDetailActivity,
                                    cbtRecord.value!!.id
                                )
                                // Set only on the activated path, so onResume refreshes only after
                                // the treatment screen was actually opened.
                                needRefresh = true
                            } else {
                                val outdateDialog =
                                    OneActionDialog(getString(R.string.service_outofDate_please_continue_after_buy))

                                outdateDialog.show(supportFragmentManager, null)
                            }

                        }.onNotSuccess {
                            FToastUtils.showShort(it.error())
                        }
                    }

                },
                refresh = {
                    refresh()
                })

        }

    }

    companion object {
        /**
         * Extra keys here must match the ones read in onCreate. cbtServiceStatus may be null,
         * which leaves the continue button hidden until a status is fetched.
         */
        fun launch(context: Context, cbtRecord: CbtRecord, cbtServiceStatus: String?) {
            val intent = Intent(context, TreatDetailActivity::class.java)
            intent.putExtra("record", cbtRecord)
            intent.putExtra("cbtServiceStatus", cbtServiceStatus)
            context.startActivity(intent)
        }

    }

}

/**
 * Wraps the page in FbPage with the detail title and back action. LoadingPage switches on status.
 * In the error state a full-screen clickable Box calls refresh, so tapping anywhere retries the
 * load.
 */
@ExperimentalUnitApi
@Composable
fun TreatDetailPage(
    status: MutableLiveData<Status>,
    cbtRecord: MutableLiveData<CbtRecord>,
    cbtServiceStatus: MutableLiveData<String>,
    onClickBack: () -> Unit,
    continueCbt: () -> Unit,
    refresh: () -> Unit
) {
    FbPage(stringResource(R.string.treat_detail), onClickBack) {
        LoadingPage(statusLiveData = status, content = {
            val record by cbtRecord.observeAsState()
            val serviceStatus by cbtServiceStatus.observeAsState()
            record?.let { DetailList(it, serviceStatus, continueCbt) }
        }, error = {
            Box(
                Modifier
                    .fillMaxSize()
                    .clickable(onClick = refresh)
            )
        })
    }
}

/**
 * The LazyColumn takes weight 1f of the Column, so it fills the height left over and the bottom
 * button box sits under it without scrolling. Fixed items come first (spacer, thinking trap,
 * record card), then the step blocks that steps appends.
 */
@ExperimentalUnitApi
@Composable
fun DetailList(
    cbtRecord: CbtRecord,
    cbtServiceStatus: String?,
    continueCbt: () -> Unit
) {
    Column {
        LazyColumn(Modifier.padding(horizontal = 20.dp).weight(1f)) {
            item {
                HSpacer(20.dp)
            }
            item {
                ThinkingTrap(cbtRecord.thinkingTrap)
            }
            item {
                HSpacer(28.dp)
            }
            item {
                TreatRecord(cbtRecord)
            }
            item {
                HSpacer(28.dp)
            }
            steps(cbtRecord)
        }
        // Both conditions are required: the record must still be on treatment and the service
        // status must be exactly "activated".
        if (cbtRecord.isOnTreat() && cbtServiceStatus == "activated") {
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(horizontal = 20.dp, vertical = 10.dp)
            ) {
                BottomButton(
                    text = stringResource(R.string.continue_cbt),
                    onClick = continueCbt
                )
            }
        }
    }

}

/**
 * Titled block: icon and title row, 18dp gap, then the trap text in Body2.
 */
@Composable
fun ThinkingTrap(thinkingTrap: String) {
    Column {
        IconTitle1(R.drawable.ic_thinking_trap, stringResource(R.string.thinking_trap))
        HSpacer(18.dp)
        Body2(thinkingTrap)
    }
}

/**
 * Section header, then the card for the record's thought and mood degrees.
 */
@ExperimentalUnitApi
@Composable
fun TreatRecord(cbtRecord: CbtRecord) {
    Column {
        IconTitle1(R.drawable.ic_cbt_record, stringResource(R.string.treat_record))
        HSpacer(16.dp)
        TreatRecordCard(cbtRecord.thoughtDegree, cbtRecord.moodDegree)
    }
}

/**
 * -1 means no value for a degree. The whole card is skipped when degree1 is -1, so degree2 only
 * appears next to a degree1 row. Each shown row has a label, the value as "N%" and a RateProgress
 * bar.
 */
@ExperimentalUnitApi
@Composable
fun TreatRecordCard(degree1: Int, degree2: Int) {
    if (degree1 != -1) {
        Card(
            Modifier.fillMaxWidth(), shape = RoundedCornerShape(16.dp), elevation = 4.dp
        ) {
            Column(Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) {
                if (degree1 != -1) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = stringResource(R.string.thinking_degree),
                            style = TextStyle(colorTextNormal, 14.fbSp)
                        )
                        WSpacer()
                        Text(
                            text = "$degree1%",
                            modifier = Modifier.padding(top = 8.dp),
                            style = TextStyle(colorPrimary, 13.fbSp)
                        )
                    }
                    RateProgress(degree1)
                    HSpacer(14.dp)
                }
                // The second row ends with an 8dp spacer instead of 14dp, because it is the last
                // row inside the card padding.
                if (degree2 != -1) {
                    Row(verticalAlignment = Alignment.Top) {
                        Text(
                            text = stringResource(R.string.mood_degree),
                            style = TextStyle(colorTextNormal, 14.fbSp)
                        )
                        WSpacer()
                        Text(
                            text = "$degree2%",
                            modifier = Modifier.padding(top = 8.dp),
                            style = TextStyle(colorPrimary, 13.fbSp)
                        )
                    }
                    RateProgress(degree2)
                    HSpacer(8.dp)
                }
            }
        }
    }
}

/**
 * Draws two rounded rectangles on a full-width 28dp canvas: a light grey track of full size, then
 * a primary-colour bar scaled by progress. Example: a 300px-wide canvas with progress 45 gives a
 * 135px bar. The corner radius comes from SizeUtils.dp2px in pixels, because the DrawScope draw
 * calls take pixel values.
 */
@ExperimentalUnitApi
@Composable
fun RateProgress(progress: Int) {
    val radius = SizeUtils.dp2px(8f).toFloat()
    Canvas(modifier = Modifier
        .fillMaxWidth()
        .height(28.dp), onDraw = {

        drawRoundRect(
            color = Color(0xFFF6F6F6),
            topLeft = Offset.Zero,
            size = size,
            cornerRadius = CornerRadius(radius)
        )

        drawRoundRect(
            color = colorPrimary,
            topLeft = Offset.Zero,
            cornerRadius = CornerRadius(radius),
            size = Size(width = size.width * progress / 100, height = size.height)
        )
    })
}

/**
 * Title row: a 14x16dp icon with no content description, a 4dp gap, then the title in Body1.
 */
@Composable
fun IconTitle1(imageId: Int, title: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painterResource(imageId),
            null,
            Modifier
                .width(14.dp)
                .height(16.dp)
        )
        WSpacer(4.dp)
        Body1(title)
    }
}

/**
 * Gathers whichever of the three step details are non-null, orders them by index(), and adds one
 * lazy item per detail according to its concrete type. Steps therefore appear in the order given
 * by their indices, not in field order, and a record without details adds no items.
 */
@ExperimentalUnitApi
fun LazyListScope.steps(cbtRecord: CbtRecord) {
    val steps = mutableListOf<CbtRecordIndex?>()
    cbtRecord.topdDetail?.let {
        steps.add(it)
    }
    cbtRecord.todkDetail?.let {
        steps.add(it)
    }
    cbtRecord.toceaDetail?.let {
        steps.add(it)
    }

    // With zero or one element, sorting would not change the order, so it is skipped. With
    // nullable keys, sortBy puts a null index() first.
    if (steps.size > 1) {
        steps.sortBy {
            it?.index()
        }
    }

    steps.forEach { step ->
        step?.let {
            // Type checks choose the composable. The list is filled only from the three typed
            // fields, so every element matches one branch.
            if (it is TopdDetail) {
                item {
                    TreatTopd(it)
                }
            } else if (it is TodkDetail) {
                item {
                    TreatTodk(it)
                }
            } else if (it is ToceaDetail) {
                item {
                    TreatTocea(it)
                }
            }
        }
    }
}

/**
 * Step block: stage title from the detail's index, the chart, the conclusion, then a degree card
 * for oldThoughtDegree and moodDegreeAfterCured. A -1 oldThoughtDegree hides that card as in
 * TreatRecordCard.
 */
@ExperimentalUnitApi
@Composable
fun TreatTopd(topdDetail: TopdDetail) {
    Column {
        TreatStepTitle(title(topdDetail.index))
        HSpacer(19.dp)
        TopdChart(topdDetail.topdChart)
        HSpacer(24.dp)
        Conclusion(topdDetail.conclusion)
        HSpacer(28.dp)
        TreatRecordCard(topdDetail.oldThoughtDegree, topdDetail.moodDegreeAfterCured)
        HSpacer(28.dp)
    }
}

/**
 * Same layout as TreatTopd, with the todk chart and that detail's own degree fields.
 */
@ExperimentalUnitApi
@Composable
fun TreatTodk(todkDetail: TodkDetail) {
    Column {
        TreatStepTitle(title(todkDetail.index))
        HSpacer(19.dp)
        TodkChart(todkDetail.todkChart)
        HSpacer(24.dp)
        Conclusion(todkDetail.conclusion)
        HSpacer(28.dp)
        TreatRecordCard(todkDetail.oldThoughtDegree, todkDetail.moodDegreeAfterCured)
        HSpacer(28.dp)
    }
}

/**
 * Same layout as TreatTopd, with the tocea chart and that detail's own degree fields.
 */
@ExperimentalUnitApi
@Composable
fun TreatTocea(toceaDetail: ToceaDetail) {
    Column {
        TreatStepTitle(title(toceaDetail.index))
        HSpacer(19.dp)
        ToceaChart(toceaDetail.toceaChart)
        HSpacer(24.dp)
        Conclusion(toceaDetail.conclusion)
        HSpacer(28.dp)
        TreatRecordCard(toceaDetail.oldThoughtDegree, toceaDetail.moodDegreeAfterCured)
        HSpacer(28.dp)
    }
}

/**
 * Title text flanked on each side by a 14x2dp primary-colour bar with 9dp gaps; WSpacer() with no
 * arguments is called at both ends of the row.
 */
@ExperimentalUnitApi
@Composable
fun TreatStepTitle(title: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        WSpacer()
        Box(
            Modifier
                .width(14.dp)
                .height(2.dp)
                .background(colorPrimary, RoundedCornerShape(2.dp))
        )
        WSpacer(9.dp)
        Text(
            text = title,
            style = TextStyle(colorTextDark, 14.fbSp, FontWeight.Bold)
        )
        WSpacer(9.dp)
        Box(
            Modifier
                .width(14.dp)
                .height(2.dp)
                .background(colorPrimary, RoundedCornerShape(2.dp))
        )
        WSpacer()
    }
}

/**
 * Indices 1, 2 and 3 each map to their own fixed label. Any other value, including 0, negatives or
 * 5 and above, gets the fourth label.
 */
fun title(index: Int) = when (index) {
    1 -> "第一阶段"
    2 -> "第二阶段"
    3 -> "第三阶段"
    else -> "第四阶段"
}

/**
 * Captures the chart layout as a bitmap, writes it as PNG into the app's external Pictures
 * directory under a name from the current time in milliseconds, then opens ImagePreviewActivity
 * with that path. The file is saved before launch, so the preview receives a path that already
 * exists.
 */
fun onClickChart(context: Context, chartBubbleLayout: ChartBubbleNoArrowLayout) {
    val bitmap = chartBubbleLayout.getBitmap()
    val path = "${
        DepressionApplication.application.getExternalFilesDir(
            Environment.DIRECTORY_PICTURES
        )!!.absolutePath
    }/${System.currentTimeMillis()}.png"
    BitmapUtil.saveBitmap(bitmap, path)
    ImagePreviewActivity.launch(context, path)
}

/**
 * The factory inflates the topd layout and keeps the binding; update fills it. Each pass registers
 * the tap-to-preview handler, sets the three thought texts, and rebuilds the evidence rows,
 * placing old and opposite evidence side by side.
 */
@Composable
fun TopdChart(topdChart: TopdChart) {
    var binding: ItemXiaoyuChartTopdComposeBinding? = null
    AndroidView(factory = { context ->
        binding = ItemXiaoyuChartTopdComposeBinding.inflate(LayoutInflater.from(context))
        binding!!.root
    },
        modifier = Modifier.fillMaxWidth(),
        update = {
            if (binding?.root != null) {
                binding?.root!!.onClickInActivity {
                    binding?.root?.let { root -> onClickChart(root.context, root) }
                }
                binding!!.tvOld.text = topdChart.thought
                binding!!.tvOpposite.text = topdChart.oppositeThought
                binding!!.tvConclusion.text = topdChart.newThought
                // Rows are cleared first so that a repeated update pass rebuilds the list instead
                // of appending duplicates.
                binding!!.llList.removeAllViews()
                // Row count is the longer of the two lists, and the shorter side is padded with
                // "". Example: 3 old and 1 opposite item give 3 rows, and rows 2 and 3 have empty
                // opposite text.
                val listCount =
                    max(topdChart.oldThoughtEvidence.size, topdChart.oppositeThoughtEvidence.size)
                for (i in 0 until listCount) {
                    val oldEvidence =
                        if (i < topdChart.oldThoughtEvidence.size) topdChart.oldThoughtEvidence[i] else ""
                    val oppositeEvidence =
                        if (i < topdChart.oppositeThoughtEvidence.size) topdChart.oppositeThoughtEvidence[i] else ""

                    // A divider goes only between rows, so n rows get n-1 dividers, each 8dp high
                    // converted to pixels.
                    if (i > 0) {
                        binding!!.llList.addView(
                            LayoutInflater.from(binding!!.root.context)
                                .inflate(R.layout.item_topd_evidence_divider, null),
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            SizeUtils.dp2px(8f)
                        )
                    }

                    // Inflated with no parent, so the row's size comes from the MATCH_PARENT and
                    // WRAP_CONTENT params passed to addView.
                    val evidenceItemView = LayoutInflater.from(binding!!.root.context)
                        .inflate(R.layout.item_topd_evidence, null)
                    val oldTv = evidenceItemView.findViewById<TextView>(R.id.tvOld)
                    oldTv.text = oldEvidence
                    val oppositeTv = evidenceItemView.findViewById<TextView>(R.id.tvOpposite)
                    oppositeTv.text = oppositeEvidence
                    binding!!.llList.addView(
                        evidenceItemView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }
    )
}


/**
 * Same pattern as TopdChart for the todk layout: old and new thought texts, then one row per other
 * possibility showing its content and probability, with 8dp dividers between rows. An empty
 * possibilities list leaves llList empty.
 */
@Composable
fun TodkChart(todkChart: TodkChart) {
    var binding: ItemXiaoyuChartTodkComposeBinding? = null
    AndroidView(factory = { context ->
        binding = ItemXiaoyuChartTodkComposeBinding.inflate(LayoutInflater.from(context))
        binding!!.root
    },
        modifier = Modifier.fillMaxWidth(),
        update = {
            if (binding?.root != null) {
                binding?.root!!.onClickInActivity {
                    binding?.root?.let { root -> onClickChart(root.context, root) }
                }
                binding!!.tvOld.text = todkChart.thought
                binding!!.tvNew.text = todkChart.newThought
                binding!!.llList.removeAllViews()
                todkChart.otherPossibilities.forEachIndexed { index, otherPossibility ->
                    if (index > 0) {
                        binding!!.llList.addView(
                            LayoutInflater.from(binding!!.root.context)
                                .inflate(R.layout.item_todk_possible_divider, null),
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            SizeUtils.dp2px(8f)
                        )
                    }

                    val possibleItemView = LayoutInflater.from(binding!!.root.context)
                        .inflate(R.layout.item_todk_possible, null)
                    val oldTv = possibleItemView.findViewById<TextView>(R.id.tvName)
                    oldTv.text = otherPossibility.content
                    val oppositeTv = possibleItemView.findViewById<TextView>(R.id.tvPossible)
                    oppositeTv.text = otherPossibility.probability
                    binding!!.llList.addView(
                        possibleItemView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            }
        }
    )
}


/**
 * Same binding pattern, but with no list: update only sets the four text fields for the old and
 * new thoughts and their effects, and registers the tap-to-preview handler.
 */
@Composable
fun ToceaChart(toceaChart: ToceaChart) {
    var binding: ItemXiaoyuChartToceaComposeBinding? = null
    AndroidView(factory = { context ->
        binding = ItemXiaoyuChartToceaComposeBinding.inflate(LayoutInflater.from(context))
        binding!!.root
    },
        modifier = Modifier.fillMaxWidth(),
        update = {
            if (binding?.root != null) {
                binding?.root!!.onClickInActivity {
                    binding?.root?.let { root -> onClickChart(root.context, root) }
                }
                binding!!.tvOld.text = toceaChart.thought
                binding!!.tvOldOpposite.text = toceaChart.effectOfOldThought
                binding!!.tvNew.text = toceaChart.newThought
                binding!!.tvNewOpposite.text = toceaChart.effectOfNewThought
            }
        }
    )
}

/**
 * Bold heading from the conclusion_word resource, a 14dp gap, then the conclusion text in Body2.
 */
@ExperimentalUnitApi
@Composable
fun Conclusion(conclusion: String) {
    Column {
        Text(
            text = stringResource(R.string.conclusion_word),
            style = TextStyle(colorTextDark, 14.fbSp, FontWeight.Bold)
        )
        HSpacer(14.dp)
        Body2(conclusion)
    }
}
