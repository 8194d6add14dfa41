/*
 * Declares composable lambdas held in JVM fields: a preview of the treatment text-field and detail
 * dialogs, two empty bodies and a close icon.
 */
@file:OptIn(ExperimentalUnitApi::class)

package com.gardatra.depressiondetection.tables.treatment

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import com.gardatra.depressiondetection.R

/**
 * Stacks TextFieldDialogView and DetailDialogView in one Column, passing no-op callbacks so
 * neither reacts to input.
 */
@kotlin.jvm.JvmField
internal var lambda1: @Composable () -> Unit = {
    Column() {
        TextFieldDialogView("你的想法是什么？", 100, {})
        DetailDialogView("你的想法是什么？", "你的想法是什么", {})
    }
}
@kotlin.jvm.JvmField
internal var lambda2: @Composable () -> Unit = {

}
@kotlin.jvm.JvmField
internal var lambda3: @Composable () -> Unit = {

}
/**
 * Draws the grey delete-circle drawable at 21dp square, with "close" as its content description
 * for accessibility.
 */
@kotlin.jvm.JvmField
internal var lambda4: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_delete_circle_grey),
        contentDescription = "close",
        modifier = Modifier.size(21.dp),
    )
}
