/*
 * Shows a report's traits and advice with Compose, either full screen through XiaoYuTeZhiActivity
 * or inside a dialog through XiaoYuTeZhiDialogContent. Both paths pass the same two nullable lists
 * into XiaoYuTeZhiList. That list draws the traits once as a cluster of colored circles in
 * MyTeZhis and each advice as a Suggestion row. MyTeZhis sizes itself in a layout modifier that
 * scales fixed circle offsets and radii to the measured width. Its Canvas then draws from the
 * values that layout step stored. The top-level lists are read by the same position index, so
 * their ten entries must stay aligned.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.model.entity.XiaoYuReport
import com.gardatra.depressiondetection.ui.theme.colorPrimary
import com.gardatra.depressiondetection.ui.widgets.DialogTitle
import com.gardatra.depressiondetection.ui.widgets.FbPage
import com.gardatra.depressiondetection.ui.widgets.HSpacer
import com.gardatra.depressiondetection.ui.widgets.WSpacer
import com.gardatra.depressiondetection.ui.widgets.fbSp
import kotlin.math.max
import kotlin.math.min

/**
 * Reads the report from its launch intent and hosts XiaoYuTeZhiPage. launch builds the intent with
 * the extra that onCreate expects.
 */
class XiaoYuTeZhiActivity : AppCompatActivity() {

    companion object {
        /**
         * 打开小语个性化分析
         *
         * @param batchReport 小语报告
         */
        fun launch(context: Context, batchReport: XiaoYuReport) {
            // The extra key must match the one read in onCreate. The report travels as a
            // Parcelable, since onCreate reads it back with getParcelableExtra.
            context.startActivity(
                Intent(context, XiaoYuTeZhiActivity::class.java).apply {
                    putExtra("batchReport", batchReport)
                }
            )
        }
    }

    /**
     * Without the report extra, this returns before setContent, so nothing is composed. Otherwise
     * traits and advices both come from traitsShow, and each is null when traitsShow is null.
     */
    @ExperimentalUnitApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val batchReport = intent?.getParcelableExtra<XiaoYuReport>("batchReport") ?: return

        setContent {
            XiaoYuTeZhiPage(
                title = stringResource(R.string.my_tezhi),
                onClickBack = { finish() },
                teZhis = batchReport.traitsShow?.traits,
                advices = batchReport.traitsShow?.advices
            )
        }
    }

}

/**
 * Reference width that the circle layout divides the measured width by. A 678 px wide box gives
 * ratio 2, which doubles every offset and radius.
 */
const val uiScreenWidth = 339F

/**
 * Foreground colors for the trait circles and for the suggestion icon tint and text, indexed by
 * position. Like each list below, it has ten entries.
 */
val colors = listOf(
    Color(4285390031),
    Color(4286104788),
    Color(4293180116),
    Color(4294889546),
    Color(4294950299),
    Color(4283548373),
    Color(4294953931),
    Color(4294491519),
    Color(4289256872),
    Color(4294950299),
)

/**
 * Fill colors behind each suggestion icon and text, paired index by index with colors.
 */
val backgroundColors = listOf(
    Color(577625295),
    Color(578340052),
    Color(585415380),
    Color(587124810),
    Color(587185563),
    Color(575783637),
    Color(587189195),
    Color(586726783),
    Color(581492136),
    Color(587185563)
)

/**
 * Circle centers for up to ten traits, relative to the first circle at the origin, in reference
 * units. MyTeZhis scales these centers by ratio and then recenters the whole group.
 */
val circleOffsets = listOf(
    Offset(0f, 0f),
    Offset(80f, -52f),
    Offset(86f, 35f),
    Offset(-83f, -44f),
    Offset(-80f, 37f),
    Offset(27f, 83f),
    Offset(144f, -13f),
    Offset(10f, -72f),
    Offset(-28f, 70f),
    Offset(151f, 43f),
)

/**
 * Radius for each circle position in the same reference units, largest first, so the first trait
 * gets the biggest circle.
 */
val circleRadiuses = listOf(
    50f, 40f, 40f, 40f, 30f, 30f, 30f, 20f, 20f, 20f
)

/**
 * Label text size in sp for each circle position; sizes shrink along with the radius.
 */
val textSizes = listOf(
    20f, 17f, 17f, 17f, 13f, 13f, 13f, 9f, 9f, 9f
)

/**
 * Full-screen form: FbPage with the given title and back action, wrapping the shared list.
 */
@ExperimentalUnitApi
@Composable
fun XiaoYuTeZhiPage(
    title: String,
    onClickBack: () -> Unit,
    teZhis: List<String>?,
    advices: List<String>?,
) {
    FbPage(title, onClickBack) {
        XiaoYuTeZhiList(teZhis, advices)
    }
}

/**
 * Dialog form: a white box with rounded top corners holds the shared list, with an X button at its
 * top end that calls onClose.
 */
@ExperimentalUnitApi
@Composable
fun XiaoYuTeZhiDialogContent(
    onClose: () -> Unit,
    teZhis: List<String>?,
    advices: List<String>?,
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        HSpacer()
        Box(
            modifier = Modifier.background(
                Color.White,
                RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            XiaoYuTeZhiList(teZhis, advices)
            // It is declared after the list inside the Box, so it is drawn on top of the list
            // content.
            IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
                Text(text = "X")
            }
        }
    }
}

@ExperimentalUnitApi
@Composable
fun XiaoYuTeZhiList(teZhis: List<String>?, advices: List<String>?) {
    // One lazy list, so the headings, the trait circles and any number of advices scroll together;
    // each block is its own item.
    LazyColumn(modifier = Modifier.padding(horizontal = 16.dp)) {
        item {
            DialogBody1(text = "小雨的特质")
        }
        item {
            Spacer(modifier = Modifier.height(21.dp))
        }
        item {
            Spacer(modifier = Modifier.height(33.dp))
        }
        // When traits are null, the circle item is skipped entirely, and the advice heading
        // follows the two spacers directly.
        teZhis?.let {
            item {
                MyTeZhis(tezhis = it)
            }
        }
        item {
            DialogBody1(text = "小雨的建议")
        }
        item {
            Spacer(modifier = Modifier.height(12.dp))
        }
        item {
            Text(
                text = "现实的时间线,往往会随着你的行动,产生未来真实的变化。这些建议很有用,现在开始尝试去做吧。",
                style = TextStyle(color = Color.Black, fontSize = 16.fbSp)
            )
        }
        // Each advice is its own lazy item. Its index selects the colors, starting over after ten.
        advices?.forEachIndexed { index, advice ->
            item {
                Suggestion(index % colors.size, advice)
            }
        }
        item {
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@ExperimentalUnitApi
@Composable
fun DialogBody1(text: String) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Surface(
            modifier = Modifier
                .width(3.dp)
                .height(18.dp),
            shape = RoundedCornerShape(0.dp, 11.dp, 11.dp, 0.dp),
            color = colorPrimary
        ) {}
        WSpacer(width = 6.dp)
        DialogTitle(text)
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Draws one circle per trait with the trait text centered inside. Only the first ten traits are
 * drawn, because the offset and radius lists hold at most ten entries and drawing iterates over
 * those.
 */
@Composable
fun MyTeZhis(tezhis: List<String>) {
    // Plain locals, not remembered state. The layout lambda assigns them and the Canvas reads them
    // while drawing, which relies on Compose running layout before draw.
    var offsets = emptyList<Offset>()
    var radiuses = emptyList<Float>()

    Box(modifier = Modifier
        .fillMaxWidth()
        .layout { measurable, constraints ->
            val canvasWidth = constraints.maxWidth
            // Scale from reference units to pixels. At 339 px width the ratio is 1, and the listed
            // values are used unchanged.
            val ratio = canvasWidth / uiScreenWidth

            // Scaled, then cut to the trait count, so with three traits only the first three
            // positions and radii are used.
            offsets = circleOffsets.map {
                Offset(it.x * ratio, it.y * ratio)
            }.take(tezhis.size)
            radiuses = circleRadiuses.map {
                it * ratio
            }.take(tezhis.size)

            // Bounds start at zero rather than at the first circle, so the origin always lies
            // inside the box. For one trait at ratio 2, the loop gives -100 to 100 on both axes.
            var (minX, minY, maxX, maxY) = floatArrayOf(0f, 0f, 0f, 0f)

            // With an empty list there are no indices, so all bounds stay 0 and the box
            // measures zero height.
            for (i in offsets.indices) {
                minX = min(minX, offsets[i].x - radiuses[i])
                minY = min(minY, offsets[i].y - radiuses[i])
                maxX = max(maxX, offsets[i].x + radiuses[i])
                maxY = max(maxY, offsets[i].y + radiuses[i])
            }

            // The height comes from the circles' vertical extent, not from the constraints; in
            // that example it is 200 px.
            val canvasHeight = maxY - minY

            // Shift the circles so their bounding box is centered in the measured area
            val adj = Offset(canvasWidth / 2 - (maxX + minX) / 2, canvasHeight / 2 - (maxY + minY) / 2)

            // Centers move by adj. With a width of 678, the single circle lands at (339, 100),
            // centered in a 678 by 200 box.
            offsets = offsets.map { it + adj }

            // The inner content is measured with the incoming constraints and placed at the
            // top-left, while the reported size is the full width and the computed circle height.
            val placeable = measurable.measure(constraints)
            // toInt truncates a fractional height, so 200.7 becomes 200.
            layout(canvasWidth, canvasHeight.toInt()) {
                placeable.placeRelative(0, 0)
            }
        }) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            // A single Paint is reused for every label, and its textSize is reset for each circle
            // below.
            val paint = Paint().apply {
                strokeWidth = 2f
                style = Paint.Style.FILL_AND_STROKE
                color = R.color.white.getColor()
                textSize = SizeUtils.sp2px(16f).toFloat()
            }
            val bounds = Rect()
            // Offsets already hold the shifted pixel centers from the layout step. Index i picks
            // the circle color, radius, trait text and text size from the aligned lists.
            offsets.forEachIndexed { index, offset ->
                drawCircle(color = colors[index], radius = radiuses[index], center = offset)
                val s = tezhis[index]
                paint.textSize = SizeUtils.sp2px(textSizes[index]).toFloat()
                // The measured text bounds supply the width and height used to center the label on
                // its circle.
                paint.getTextBounds(s, 0, s.length, bounds)
                drawIntoCanvas {
                    // x subtracts half the text width to center the text horizontally. y is the
                    // baseline, set below the center by a little less than half the text height,
                    // so the glyphs sit roughly in the middle of the circle.
                    it.nativeCanvas.drawText(
                        tezhis[index],
                        offset.x - bounds.width() / 2f,
                        offset.y + bounds.height() / 2.2f,
                        paint
                    )
                }
            }
        }
    }
}

@ExperimentalUnitApi
@Composable
fun Suggestion(index: Int, advice: String) {
    // The index must be below the size of both colors and backgroundColors. It sets the icon tint,
    // the text color and both backgrounds.
    val color = colors[index]
    val backgroundColor = backgroundColors[index]

    // IntrinsicSize.Min gives the row the height of its tallest child. This lets fillMaxHeight in
    // the left column and the weighted 1 dp line under the icon stretch down to the bottom of the
    // advice text block.
    Row(
        Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        WSpacer(width = 19.dp)
        Column(
            Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HSpacer(height = 8.dp)
            Image(
                painter = painterResource(id = R.drawable.ic_tezhi_suggestion),
                contentDescription = null,
                modifier = Modifier
                    .background(backgroundColor, shape = CircleShape)
                    .size(34.dp)
                    .padding(10.dp),
                colorFilter = ColorFilter.tint(color)
            )
            HSpacer(height = 9.dp)
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .weight(1f)
                    .background(Color(4292927712))
            )
        }
        WSpacer(width = 12.dp)
        // Takes the remaining width between the icon column and the trailing 11 dp, so long advice
        // wraps inside its rounded background.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = advice,
                modifier = Modifier
                    .background(backgroundColor, shape = RoundedCornerShape(9.dp))
                    .padding(start = 15.dp, end = 9.dp, top = 9.dp, bottom = 6.dp),
                style = TextStyle(color = color, fontSize = 14.fbSp)
            )
            HSpacer(height = 10.dp)
        }
        WSpacer(width = 11.dp)
    }
}
