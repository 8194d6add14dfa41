/*
 * Shared values for SelectedSpan: the placeholder text that draws an empty pill, and dp sizes
 * turned into pixels.
 */
@file:JvmName("SingleChoiceItemKt")

package com.gardatra.depressiondetection.widget.question.singlechoice

import com.blankj.utilcode.util.SizeUtils

const val selectPlaceholder = "#%"
internal val minWidth = SizeUtils.dp2px(48f)
internal val cornerRadius = SizeUtils.dp2px(6f).toFloat()
internal val outPadding = SizeUtils.dp2px(2f).toFloat()
