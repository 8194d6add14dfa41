/*
 * Turns an Android Dialog into a full-width, bottom-anchored, non-cancelable sheet, and supplies
 * two Compose bodies for such sheets. onDialogStart adjusts the dialog's window, and the
 * composables draw what goes inside it. Both composables share the same rounded top shape and the
 * same title row with a small primary-coloured accent bar. TextFieldDialogView keeps its text in
 * remembered state, cuts it to maxLength and hands the trimmed text to onNext. DetailDialogView
 * shows read-only content with a close icon that calls onClose.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.ui.theme.FbTheme
import com.gardatra.depressiondetection.ui.theme.colorPrimary
import com.gardatra.depressiondetection.ui.widgets.DialogContent
import com.gardatra.depressiondetection.ui.widgets.DialogRectangleButton
import com.gardatra.depressiondetection.ui.widgets.DialogTitle
import com.gardatra.depressiondetection.ui.widgets.HSpacer
import com.gardatra.depressiondetection.ui.widgets.WSpacer

/**
 * The extension compiles to a static method taking a Dialog, the same JVM signature as the
 * top-level function below, so the distinct JVM name avoids a clash.
 */
@JvmName("onDialogStartOf")
fun Dialog?.onDialogStart() = onDialogStart(this)

/**
 * A null dialog is ignored, but a non-null one must already have a window, because the !! throws
 * otherwise.
 */
fun onDialogStart(dialog: Dialog?) {
if (dialog != null) {
dialog.window!!.apply {
    // The window's attributes are edited and then assigned back, and that assignment is what makes
    // the window apply the new gravity, width and dim.
    val layoutParams = attributes
    layoutParams.gravity = Gravity.BOTTOM
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
    // Only a light dim covers the screen behind the sheet.
    layoutParams.dimAmount = 0.1f
    attributes = layoutParams
    // A transparent window background lets the rounded top corners of the Compose Surface show
    // instead of the default dialog background.
    setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    setWindowAnimations(R.style.NoAnimationDialog)
    // Back presses and outside touches won't dismiss the dialog, so it closes only through code
    // such as the onNext or onClose handlers.
    dialog.setCancelable(false)
}
}
}

@ExperimentalUnitApi
@Composable
fun TextFieldDialogView(title: String, maxLength: Int, onNext: (String) -> Unit) {
// The text field value survives recomposition and starts empty each time the dialog content enters
// composition.
var value by remember { mutableStateOf(TextFieldValue("")) }
// Whitespace-only input trims to empty, so for "   " the button stays disabled.
val canNext = value.text.trim().isNotEmpty()
val bottomSheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp)

Surface(
    modifier = Modifier.fillMaxWidth(),
    shape = bottomSheetShape
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HSpacer(4.dp)
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Accent bar beside the title
            Surface(
                modifier = Modifier.width(3.dp).height(18.dp),
                shape = RoundedCornerShape(topStart = 0.dp, topEnd = 11.dp, bottomEnd = 11.dp, bottomStart = 0.dp),
                color = colorPrimary
            ) {}
            WSpacer(6.dp)
            DialogTitle(title)
            // The weighted spacer takes the leftover width, which keeps the accent bar and title
            // pinned to the left.
            Spacer(modifier = Modifier.weight(1f))
        }
        HSpacer(20.dp)

        // Each edit is cut to at most maxLength characters while span and paragraph styles are
        // kept. With maxLength 100, pasting 130 characters keeps the first 100.
        TextField(
            value = value,
            onValueChange = { newValue ->
                LogUtils.e(newValue.text)
                value = newValue.copy(
                    annotatedString = AnnotatedString(
                        text = newValue.text.substring(
                            0,
                            Math.min(newValue.text.length, maxLength)
                        ),
                        spanStyles = newValue.annotatedString.spanStyles,
                        paragraphStyles = newValue.annotatedString.paragraphStyles
                    )
                )
            },
            modifier = Modifier
                .defaultMinSize(minHeight = 120.dp)
                .fillMaxWidth(),
            shape = RoundedCornerShape(20.dp),
            colors = TextFieldDefaults.textFieldColors(
                textColor = Color(0xFF333333),
                backgroundColor = Color(0xFFF6F6F6),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                errorIndicatorColor = Color.Transparent
            )
        )

        HSpacer(24.dp)
        DialogRectangleButton(
            enabled = canNext
        ) {
            // The trimmed text is what the caller receives, so "  hi " arrives as "hi".
            onNext(value.text.trim())
        }
        HSpacer(12.dp)
    }
}
}

@ExperimentalUnitApi
@Composable
fun DetailDialogView(title: String, content: String, onClose: () -> Unit) {
    val bottomSheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomStart = 0.dp, bottomEnd = 0.dp)

    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = bottomSheetShape
    ) {
        // This Column holds the title and content, with a bottom spacer that leaves room below the
        // text.
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            HSpacer(4.dp)
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Accent bar beside the title
                Surface(
                    modifier = Modifier.width(3.dp).height(18.dp),
                    shape = RoundedCornerShape(topStart = 0.dp, topEnd = 11.dp, bottomEnd = 11.dp, bottomStart = 0.dp),
                    color = colorPrimary
                ) {}
                WSpacer(6.dp)
                DialogTitle(title)
                Spacer(modifier = Modifier.weight(1f))
            }
            HSpacer(12.dp)
            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
            ) {
                DialogContent(content)
            }
            HSpacer(36.dp)
        }
        // The Surface stacks its children, so this Row overlays the Column, and its End
        // arrangement puts the close icon in the sheet's top-right corner.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            IconButton(
                onClick = onClose,
                modifier = Modifier.padding(0.dp)
            ) {
                // The description "Back" is what accessibility services announce for the close
                // icon.
                Icon(imageVector = Icons.Outlined.Close,  contentDescription = "Back")
            }
        }
    }
}

@ExperimentalUnitApi
@Composable
@Preview(showBackground = false)
fun PreviewTest () {
    FbTheme {
        // The preview shows the text-input sheet inside the app theme with a no-op onNext.
        TextFieldDialogView(title = "ttt", maxLength = 100, onNext = {})
    }
}
