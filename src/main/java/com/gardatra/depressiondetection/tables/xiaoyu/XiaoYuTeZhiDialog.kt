/*
 * Shows the traits view in a DialogFragment anchored to the bottom of the screen. onCreateView
 * puts XiaoYuTeZhiDialogContent into a ComposeView under FbTheme, and onStart then sizes and
 * places the window. The report comes in through the constructor and is read only when the content
 * is composed. A null report or null traitsShow leaves out both the trait circles and the advice
 * rows.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.model.entity.XiaoYuReport
import com.gardatra.depressiondetection.ui.theme.FbTheme

/**
 * 在Dialog里查看个性化分析
 *
 * @param batchReport 小语报告
 */
class XiaoYuTeZhiDialog(
    val batchReport: XiaoYuReport? = null
): DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * The window is adjusted once the dialog exists: full width, pinned to the bottom, 73 dp
     * shorter than the app screen and lightly dimmed. Its background is transparent so the
     * content's rounded top corners show.
     */
    override fun onStart() {
        super.onStart()

        dialog?.apply {
            window!!.apply {
                val lp = attributes
                lp.gravity = Gravity.BOTTOM
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ScreenUtils.getAppScreenHeight() - SizeUtils.dp2px(73f)
                lp.dimAmount = 0.2f
                attributes = lp
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            this.setCancelable(true)
        }
    }

    @ExperimentalUnitApi
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                FbTheme {
                    XiaoYuTeZhiDialogContent(
                        onClose = ::dismissAllowingStateLoss,
                        teZhis = batchReport?.traitsShow?.traits,
                        advices = batchReport?.traitsShow?.advices
                    )
                }
            }
        }
    }
}
