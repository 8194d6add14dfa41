/*
 * Shows a purchase screen where the user picks one of up to three CBT service plans and pays for
 * it. The activity and every composable here share one OpenServiceViewModel. The activity gets it
 * through viewModels() and the composables through their default viewModel() argument, both scoped
 * to the activity. So a card tap that writes selected is seen by the buy button and by the
 * activity's buy callback. LoadingPage switches between the plan content and an error widget using
 * the model's status. Buying launches CbtPaySelectActivity with the chosen plan's id, month count
 * and price.
 */
package com.gardatra.depressiondetection.main.treat

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.ExperimentalUnitApi

import com.gardatra.depressiondetection.model.entity.CbtServicePayRequest
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.model.entity.CbtService
import com.gardatra.depressiondetection.ui.theme.colorDisable
import com.gardatra.depressiondetection.ui.widgets.BuyButton
import com.gardatra.depressiondetection.ui.widgets.Body1
import com.gardatra.depressiondetection.ui.widgets.DefaultErrorWidget
import com.gardatra.depressiondetection.ui.widgets.FbPage
import com.gardatra.depressiondetection.ui.widgets.HSpacer
import com.gardatra.depressiondetection.ui.widgets.LoadingPage
import com.gardatra.depressiondetection.ui.widgets.WSpacer
import com.gardatra.depressiondetection.ui.widgets.fbSp

class OpenServiceActivity : AppCompatActivity() {
    /**
     * This is activity-scoped, so it is the same instance that the composables below obtain
     * through their default viewModel() argument.
     */
    private val viewModel: OpenServiceViewModel by viewModels()

    @ExperimentalUnitApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The back callback closes the activity. The buy callback reads the selection when the
            // tap happens, not at composition, so it uses the card tapped most recently.
            OpenServicePage(
                { this.finish() },
                {
                    // Pay for the service at the selected position, if the list is loaded
                    val selected = viewModel.selected.value
                    val list = viewModel.serviceList
                    // Both values must be present. With the default selection of 2 and a loaded
                    // list, this picks the third plan.
                    val current = if (selected != null && list != null) list[selected] else null
                    // A buy tap does nothing while the list is unloaded or nothing is selected.
                    if (current != null) {
                        CbtPaySelectActivity.launch(
                            this,
                            CbtServicePayRequest(
                                current.id,
                                current.month,
                                current.price,
                                null
                            )
                        )
                    }
                }
            )
        }
    }
}

@ExperimentalUnitApi
@Composable
fun OpenServicePage(
    onClickBack: () -> Unit,
    onClickBuy: () -> Unit,
    model: OpenServiceViewModel = viewModel()
) {
    // FbPage supplies the titled frame and the back action. LoadingPage chooses content or error
    // from the status LiveData. The error widget's retry runs the fetch again, which first resets
    // status to loading.
    FbPage(stringResource(R.string.buy_service), onClickBack) {
        LoadingPage(model.status, content = {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HSpacer(20.dp)
                Body1(stringResource(R.string.service_select))
                HSpacer(15.dp)
                // The row has fixed slots for indices 0 to 2. getOrNull skips a missing plan
                // without failing, but the 8 dp spacers stay in place, and any plan after the
                // third is never shown.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    model.serviceList?.getOrNull(0)?.let {
                        ServiceCard(cbtService = it, index = 0)
                    }
                    WSpacer(8.dp)
                    model.serviceList?.getOrNull(1)?.let {
                        ServiceCard(cbtService = it, index = 1)
                    }
                    WSpacer(8.dp)
                    model.serviceList?.getOrNull(2)?.let {
                        ServiceCard(cbtService = it, index = 2)
                    }
                }
                HSpacer(28.dp)
                // The purchase itself is handed to the caller's callback; the button only reflects
                // the current selection.
                OpenButton(onClick = onClickBuy)
                HSpacer(35.dp)
                Body1(stringResource(R.string.service_equity))
                HSpacer(26.dp)
                // These are four static benefit rows with hard-coded text. Divider1 lines appear
                // only between rows, not after the last one.
                ServiceItem(
                    imageId = R.drawable.ic_open_service_1,
                    title = "数量不限",
                    content = "有效期内，可对多个想法进行咨询疏导，想法数量不限"
                )
                Divider1()
                ServiceItem(
                    imageId = R.drawable.ic_open_service_2,
                    title = "逐步深入",
                    content = "有效期内，针对同一个想法可进行逐步深入的多个疏导过程"
                )
                Divider1()
                ServiceItem(
                    imageId = R.drawable.ic_open_service_3,
                    title = "免费更新",
                    content = "有效期内，可免费享受软件新增的疏导技术，增加疏导过程"
                )
                Divider1()
                ServiceItem(
                    imageId = R.drawable.ic_open_service_4,
                    title = "终身回顾",
                    content = "可终身回顾查看已疏导记录及结论，进行有效的巩固复习"
                )
                HSpacer(24.dp)
            }
        },
            error = {
                DefaultErrorWidget(
                    onClick = { model.getCbtServices() }
                )
            })
    }
}

/**
 * Renders one selectable plan card. Its index is compared with the shared selected value to choose
 * the styling, and a tap writes that index back, which recomposes every card and the buy button
 * that observe it.
 */
@ExperimentalUnitApi
@Composable
fun RowScope.ServiceCard(
    cbtService: CbtService,
    index: Int,
    model: OpenServiceViewModel = viewModel()
) {
    val state = model.selected.observeAsState()
    // weight(1f) gives each card present an equal share of the row width. Unselected cards get a
    // gold border and the selected card gets a transparent one. For example, with selection 2,
    // cards 0 and 1 show the border and card 2 does not.
    Box(
        modifier = Modifier
            .weight(1f)
            .border(
                1.dp,
                if (state.value == null || index != state.value) {
                    Color(0xFFF9DA8C)
                } else Color.Transparent,
                RoundedCornerShape(8.dp)
            )
            .run {
                // Only the selected card gets the gradient fill. With no selection, or when
                // another index is selected, the modifier chain passes through unchanged.
                state.value?.let {
                    if (index == it) {
                        background(
                            Brush.horizontalGradient(listOf(Color(0xFFFCEFCC), Color(0xFFF9DA8C))),
                            RoundedCornerShape(8.dp)
                        )
                    } else this
                } ?: this
            }
            .run {
                // The interaction source is remembered so it survives recomposition, and
                // indication = null removes the press feedback.
                val interactionSource = remember { MutableInteractionSource() }
                clickable(interactionSource = interactionSource, indication = null) {
                    model.selected.value = index
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(start = 12.dp, top = 16.dp, end = 8.dp, bottom = 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The month count is formatted into the number_month string resource and kept to one
            // line.
            Text(
                text = stringResource(id = R.string.number_month, cbtService.month),
                maxLines = 1,
                style = TextStyle(
                    color = Color(0xFF503420),
                    fontSize = 16.fbSp,
                    fontWeight = FontWeight.Bold
                )
            )
            HSpacer(3.dp)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Bottom
            ) {
                // The weighted spacer pushes the currency sign and price to the row's end. Bottom
                // alignment plus 3 dp of padding raise the 19-size sign slightly against the
                // 26-size price.
                Spacer(Modifier.weight(1f))
                Text(
                    text = "￥",
                    modifier = Modifier.padding(bottom = 3.dp),
                    style = TextStyle(
                        color = Color(0xFF503420),
                        fontSize = 19.fbSp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Text(
                    text = cbtService.price,
                    style = TextStyle(
                        color = Color(0xFF503420),
                        fontSize = 26.fbSp,
                        fontWeight = FontWeight.ExtraBold
                    )
                )
            }
            HSpacer(1.dp)
            // The detail line is aligned to the end of the column and cut to one line.
            Text(
                text = cbtService.detail,
                modifier = Modifier.align(Alignment.End),
                maxLines = 1,
                style = TextStyle(
                    color = Color(0xFFC0AA6D),
                    fontSize = 10.fbSp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

/**
 * Derives the button's label and enabled state from the shared selection, so it updates whenever a
 * card is tapped.
 */
@ExperimentalUnitApi
@Composable
fun OpenButton(
    model: OpenServiceViewModel = viewModel(),
    onClick: () -> Unit
) {
    val state = model.selected.observeAsState()
    // While nothing is selected this stays null. The price argument then becomes an empty string
    // and the button is disabled.
    val selected = state.value?.let {
        model.serviceList?.get(it)
    }
    Box(modifier = Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
        BuyButton(
            text = stringResource(R.string.open_with_money, selected?.price ?: ""),
            enabled = state.value != null, onClick = onClick
        )
    }
}

/**
 * Lays out one benefit row. A 12 dp inset, a 48 dp icon and a 24 dp gap place the text 84 dp from
 * the start, and 35 dp is kept free at the end.
 */
@ExperimentalUnitApi
@Composable
fun ServiceItem(@DrawableRes imageId: Int, title: String, content: String) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        WSpacer(12.dp)
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        WSpacer(24.dp)
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                style = TextStyle(
                    color = Color(0xFF503420),
                    fontSize = 14.fbSp,
                    fontWeight = FontWeight.Bold
                )
            )
            Text(text = content, style = MaterialTheme.typography.subtitle2)
        }
        WSpacer(35.dp)
    }
}

/**
 * A thin separator for the benefit rows. Its 76 dp start indent begins the line past the icon,
 * which ends at 12 + 48 = 60 dp.
 */
@Composable
fun Divider1() {
    Divider(
        modifier = Modifier.padding(start = 0.dp, top = 10.dp, end = 39.dp, bottom = 10.dp),
        color = colorDisable,
        thickness = 1.dp,
        startIndent = 76.dp
    )
}

/**
 * A design-time preview with no-op callbacks. It still obtains the view model through the default
 * argument.
 */
@ExperimentalUnitApi
@Preview(showBackground = true)
@Composable
fun DefaultPreview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        OpenServicePage(onClickBack = {}, onClickBuy = {})
    }
}
