/*
 * Renders the treatment tab: a fragment hosts a Compose page that reads from a TreatViewModel
 * scoped to the host activity. The page shows a service card, a CBT introduction image, one CBT
 * record (or an empty placeholder) and an overlaid bottom button. Most labels and actions switch
 * on whether the service status string equals "activated". Taps go up as lambdas, so the fragment
 * starts activities or shows the out-of-date dialog. The model is refreshed on every resume and on
 * pull-to-refresh, and the record card is an XML layout bridged in through AndroidView.
 */
package com.gardatra.depressiondetection.main.treat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentTreatBinding
import com.gardatra.depressiondetection.model.entity.CbtRecord
import com.gardatra.depressiondetection.tables.treatment.XiaoYuTreatActivity
import com.gardatra.depressiondetection.tables.treatment.XiaoYuTreatIntroduceActivity
import com.gardatra.depressiondetection.ui.theme.FbTheme
import com.gardatra.depressiondetection.widget.OneActionDialog
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.gardatra.depressiondetection.extentions.getDrawable
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.CbtServiceStatus
import com.gardatra.depressiondetection.ui.theme.clickableNoIndication
import com.gardatra.depressiondetection.ui.theme.colorPrimary
import com.gardatra.depressiondetection.ui.theme.colorTextNormal2
import com.gardatra.depressiondetection.ui.widgets.BottomButton
import com.gardatra.depressiondetection.ui.widgets.Body1
import com.gardatra.depressiondetection.ui.widgets.BuyButton
import com.gardatra.depressiondetection.ui.widgets.DefaultErrorWidget
import com.gardatra.depressiondetection.ui.widgets.HSpacer
import com.gardatra.depressiondetection.ui.widgets.RefreshPage
import com.gardatra.depressiondetection.ui.widgets.WSpacer
import com.gardatra.depressiondetection.ui.widgets.fbSp

class TreatFragment : Fragment() {
    /**
     * Assigned in onCreateView. Reading it before that throws, because it is lateinit.
     */
    private lateinit var binding: FragmentTreatBinding
    /**
     * Obtained from the activity-scoped provider, so other fragments of the same activity get the
     * same instance.
     */
    lateinit var viewModel: TreatViewModel

    @ExperimentalUnitApi
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTreatBinding.inflate(inflater)
        // This instance is passed explicitly to TreatPage, so that page's default viewModel()
        // parameter is not used here.
        viewModel = ViewModelProvider(requireActivity())[TreatViewModel::class.java]
        // Must run after binding is assigned, because initView reads binding.toolbar and
        // binding.composeView.
        initView()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("onResume")
        // Runs on every resume, including the return from any activity this fragment launched, so
        // status and record are reloaded each time.
        viewModel.refreshWhenResume()
    }
    @ExperimentalUnitApi
    private fun initView() {
        // The cast requires the toolbar's parent to give it MarginLayoutParams; any other type
        // throws ClassCastException.
        val params = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the toolbar below the status bar by that bar's current height.
        params.topMargin = BarUtils.getStatusBarHeight()
        binding.toolbar.layoutParams = params
        binding.composeView.setContent {
            FbTheme {
                TreatPage (
                    cbtIntroduce = {
                        XiaoYuTreatIntroduceActivity.launch(requireContext())
                    },
                    openService = {
                        startActivity(Intent(requireContext(), OpenServiceActivity::class.java))
                    },
                    seeAll = {
                        CbtRecordsActivity.launch(requireContext(),viewModel.cbtServiceStatus.value?.status)
                    },
                    seeDetail = { it: CbtRecord ->
                        TreatDetailActivity.launch(requireContext(),it,viewModel.cbtServiceStatus.value?.status)
                    },
                    continueCbt = {
                        if(viewModel.cbtServiceStatus.value?.status == "activated") XiaoYuTreatActivity.launch(
                            requireContext(),
                            it
                        )
                        else {
                            // Shown when the status is anything other than "activated", including
                            // null before the status has loaded.
                            OneActionDialog(getString(R.string.service_outofDate_please_continue_after_buy)).show(childFragmentManager,null)
                        }
                    },
                    startCbt = {
                        XiaoYuTreatActivity.launch(requireContext())
                    },
                    model = viewModel
                )
            }
        }
    }
}

/**
 * Number of lines the thought text keeps while a record card is collapsed.
 */
const val maxLine = 3
/**
 * Only the exact string "activated" gives the renew label; every other status, such as an expired
 * one, gives the open label.
 */
fun CbtServiceStatus.cardAction() = if (status == "activated") getString(R.string.renew_now) else getString(R.string.open_now)
/**
 * Same status test as cardAction, choosing between the start-treatment and open labels for the
 * bottom button.
 */
fun CbtServiceStatus.bottomButton() = if (status == "activated") getString(R.string.start_treat) else getString(R.string.open_now)

@ExperimentalUnitApi
@Composable
fun TreatPage(
    cbtIntroduce: () -> Unit,
    openService: () -> Unit,
    seeAll: () -> Unit,
    seeDetail: (CbtRecord) -> Unit,
    continueCbt: (Int) -> Unit,
    startCbt: () -> Unit,
    model: TreatViewModel = viewModel()
) {
    // The Box lets the bottom button sit on top of the scrolling refresh page.
    Box {
        // Passes in order the refreshing flag, the user-refresh callback, the load status and the
        // page content.
        RefreshPage(model.isRefreshing, { model.refreshByUser() }, model.status, {
            Column(
                Modifier
                    .padding(horizontal = 0.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                HSpacer(20.dp)
                // The !! in the next call requires the status LiveData to hold a value whenever
                // this content composes; a null value throws.
                val cbtServiceStatus by model.cbtServiceStatus.observeAsState()
                TreatPageOpenCard(openService, cbtServiceStatus!!)
                HSpacer(27.dp)
                Box(Modifier.padding(horizontal = 16.dp)) { Body1(stringResource(R.string.cbt_knowledge)) }
                HSpacer(6.dp)
                // With a 360dp-wide screen, the 16dp side padding leaves 328dp, so the 3.61 ratio
                // gives a height of about 91dp.
                Image(
                    painterResource(id = R.drawable.cbt_introduce),
                    null,
                    Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .aspectRatio(3.61f)
                        .clickableNoIndication {
                            cbtIntroduce()
                        })
                HSpacer(24.dp)
                val cbtRecord by model.cbtRecord.observeAsState()
                Row(
                    Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Body1(stringResource(R.string.my_cbt_record))
                    WSpacer()
                    // The see-all link appears only when a record exists.
                    if (cbtRecord != null)
                        Text(
                            stringResource(R.string.see_all),
                            Modifier.clickableNoIndication(seeAll), style = TextStyle(colorTextNormal2, 14.fbSp, FontWeight.Normal)
                        )
                }
                HSpacer(0.dp)
                // A null record shows the empty placeholder in place of the card.
                if (cbtRecord == null) {
                    CbtEmpty()
                } else
                    CbtRecordCard(cbtRecord!!, cbtServiceStatus?.status, { seeDetail(cbtRecord!!) }, { continueCbt(it) })
                // Leaves space at the end of the scroll so the last content can move above the
                // overlaid bottom button.
                HSpacer(64.dp)
            }
        }, //need to Scroll

            error = {
                DefaultErrorWidget { model.getAll() }
            }
        )
        Box(
            Modifier
                .padding(horizontal = 33.dp, vertical = 20.dp)
                .align(Alignment.BottomCenter)
        ) {
            // Nothing is drawn until the status has a value. Activated users get a start button
            // wired to startCbt; all others get a buy button wired to openService.
            model.cbtServiceStatus.observeAsState().value?.let {
                if (it.status == "activated")
                    BottomButton(it.bottomButton(), true, startCbt)
                else
                    BuyButton(it.bottomButton(), true, openService)
            }
        }
    }
}

@ExperimentalUnitApi
@Composable
fun TreatPageOpenCard(openService: () -> Unit, cbtServiceStatus: CbtServiceStatus) {
    // Logs the status on each recomposition of the card.
    LogUtils.e("compose:",cbtServiceStatus)
    Box(Modifier.padding(horizontal = 16.dp).clickableNoIndication(openService)) {
        Image(
            painterResource(R.drawable.bg_cbt_head_card), null, Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(12.dp)),
            contentScale = ContentScale.FillWidth
        )
        // Alpha 0x32 is 50/255, about 20% opaque white, so the text shows as a faint watermark
        // over the background image.
        Text(
            "VIP",
            Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 74.dp), style = TextStyle(Color(0x32ffffff), 63.fbSp, FontWeight.Bold)
        )
        // The end padding is smaller than the start padding so the action pill sits nearer the
        // right edge.
        Column(Modifier.fillMaxWidth().padding(start = 18.dp, top = 13.dp, end = 12.dp, bottom = 12.dp)) {
            Text(
                stringResource(R.string.cbt_treat_service),
                style = TextStyle(Color(0xFF503420), 18.fbSp, FontWeight.Bold)
            )
            // The detail text comes straight from the service status.
            Text(
                cbtServiceStatus.detail,
                style = TextStyle(Color(0x99503420), 12.fbSp, FontWeight.Normal)
            )
            // The pill label depends on the status through cardAction.
            Text(
                cbtServiceStatus.cardAction(),
                Modifier
                    .border(1.dp, Color(0xFF503420), CircleShape)
                    .padding(horizontal = 13.dp, vertical = 4.dp)
                    .align(Alignment.End), style = TextStyle(Color(0xFF503420), 14.fbSp, FontWeight.Bold)
            )
        }
    }
}

@ExperimentalUnitApi
@Composable
fun CbtRecordCard(
    cbtRecord: CbtRecord,
    s: String?,
    seeDetail: (CbtRecord) -> Unit,
    continueCbt: (Int) -> Unit
) {
    // The factory inflates the layout once. The update block runs again whenever the passed record
    // or status changes and rebinds every view.
    AndroidView(factory = { context ->
        LayoutInflater.from(context).inflate(R.layout.item_treat_record, null)
    }, Modifier
        .padding(top = 4.dp)
        .fillMaxWidth(), update = {
        LogUtils.e("update")
        var isExpanded = false
        it.findViewById<TextView>(R.id.tvTitle).text = cbtRecord.thinkingTrap
        it.findViewById<TextView>(R.id.tvTime).text = getString(R.string.time) + ": " + cbtRecord.timeStr()
        val tvExpand = it.findViewById<TextView>(R.id.tvExpand)
        val tvThinking = it.findViewById<TextView>(R.id.tvThinking).apply { text = getString(R.string.thought) + ": " + cbtRecord.content }
        tvThinking.maxLines = Int.MAX_VALUE
        // Line count is only known after layout, so the expand toggle is decided in a post
        tvThinking.post {
            // For example, a 5-line thought shows the toggle and collapses to 3 lines, while a
            // 2-line thought needs no toggle.
            if (tvThinking.lineCount > maxLine) {
                tvExpand.visibility = View.VISIBLE
                tvThinking.maxLines = if (isExpanded) Int.MAX_VALUE else maxLine
            } else {
                // INVISIBLE rather than GONE keeps the toggle's space, so the card height does not
                // shift.
                tvExpand.visibility = View.INVISIBLE
            }
        }
        val tvStep = it.findViewById<TextView>(R.id.tvStep)
        tvStep.text = cbtRecord.step()
        tvStep.background = getDrawable(cbtRecord.drawableId())
        tvExpand.text = if (isExpanded) getString(R.string.stow) else getString(R.string.expand)
        tvExpand.onClickInActivity {
            // Flips the state, then reapplies the line limit and label so the text and the toggle
            // stay in step.
            isExpanded = !isExpanded
            tvThinking.maxLines = if (isExpanded) Int.MAX_VALUE else maxLine
            tvExpand.text = if (isExpanded) getString(R.string.stow) else getString(R.string.expand)
        }
        val tvDetail = it.findViewById<TextView>(R.id.tvDetail)
        tvDetail.onClickInActivity { seeDetail(cbtRecord) }
        it.findViewById<TextView>(R.id.tvGoOn).run {
            // Continuing is offered only while the record is still in treatment and the service is
            // activated. GONE removes the button's space.
            visibility = if (cbtRecord.isOnTreat() && s == "activated") View.VISIBLE else View.GONE
            // Passes the record id, which the fragment forwards to XiaoYuTreatActivity.
            onClickInActivity { continueCbt(cbtRecord.id) }
        }
    })
}

@ExperimentalUnitApi
@Composable
fun CbtEmpty() {
    // Placeholder shown when there is no CBT record, centred across the full width.
    Column(
        Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HSpacer(30.dp)
        Image(
            painterResource(id = R.drawable.ic_empty_my), null, modifier =
            Modifier
                .width(106.dp)
                .height(99.dp)
        )
        HSpacer(18.dp)
        Text(
            stringResource(R.string.now_no_data),
            style = TextStyle(colorPrimary, 20.fbSp, FontWeight.Bold)
        )
        HSpacer(24.dp)
    }
}
