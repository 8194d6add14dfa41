/*
 * Composable layouts for a dialog-style test page. Each shows a title, a short dark bar drawn on a
 * Canvas, and an image that takes the remaining height. The first variant also shows a centered
 * line of text between the bar and the image. The second omits that text but is otherwise the
 * same. A preview wrapper renders the first variant inside the app theme.
 */
package com.gardatra.depressiondetection.main.test

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.ui.theme.FbTheme
import com.gardatra.depressiondetection.ui.widgets.DialogTitle
import com.gardatra.depressiondetection.ui.widgets.HSpacer

@Composable
@ExperimentalUnitApi
fun PreviewTest() {
    FbTheme {
        // Wraps the text variant in FbTheme with sample title, content and drawable, so it renders
        // with the app theme's styling.
        TestFragment1View("test", "测试", R.drawable.star_level_1)
    }
}

@ExperimentalUnitApi
@Composable
fun TestFragment1View(title: String, content: String, imageId: Int) {

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        DialogTitle(title)
        HSpacer(14.dp)
        Canvas(modifier = Modifier
            .width(38.dp)
            .height(3.dp)) {
            // The line runs along y 0 from x 0 to the canvas width (38 dp). Its stroke width is 3
            // dp converted to pixels by SizeUtils, matching the canvas height.
            drawLine(Color(0xff333333), Offset.Zero, Offset.Zero.copy(x = this.size.width), strokeWidth = SizeUtils.dp2px(3f).toFloat())
        }

        HSpacer(14.dp)

        // Twenty dp of horizontal padding on each side keeps the centered text away from the
        // column edges.
        Text(content,
            modifier = Modifier.padding(horizontal = 20.dp),
            style = TextStyle(color = Color(0xff333333), fontSize = 13.sp, fontWeight = FontWeight.Normal, fontFamily = FontFamily.Default, textAlign = TextAlign.Center)
        )

        HSpacer(22.dp)
        // weight(1f) gives the image whatever height the Column has left after the title, bar,
        // spacers and text. The 27 dp start padding shifts it right of center.
        Image(painterResource(id = imageId), contentDescription = null, modifier = Modifier
            .padding(start = 27.dp)
            .fillMaxWidth()
            .weight(1f))
    }

}

@ExperimentalUnitApi
@Composable
fun TestFragment2View(title: String, imageId: Int) {

    // Same as TestFragment1View without the content text, so the 22 dp spacer sits directly
    // between the bar and the image.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        DialogTitle(title)
        HSpacer(14.dp)
        Canvas(modifier = Modifier
            .width(38.dp)
            .height(3.dp)) {
            drawLine(Color(0xff333333), Offset.Zero, Offset.Zero.copy(x = this.size.width), strokeWidth = SizeUtils.dp2px(3f).toFloat())
        }

        HSpacer(22.dp)
        Image(painterResource(id = imageId), contentDescription = null, modifier = Modifier
            .padding(start = 27.dp)
            .fillMaxWidth()
            .weight(1f))
    }

}
