/*
 * Bottom dialog that shows a list in a non-cyclic wheel and reports a chosen index. The wheel
 * opens at initPosition, or 0 when there is none. Confirming computes the index from how far the
 * wheel scrolled, reports it and closes; cancelling only closes. Every close, by button or
 * otherwise, calls onDismiss_.
 */
package com.gardatra.depressiondetection.widget.question.singlechoice

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.blankj.utilcode.util.LogUtils
import com.contrarywind.view.WheelView
import com.gardatra.depressiondetection.R
import kotlin.math.roundToInt

/**
 * 底部单选滚轮弹窗
 */
class WheelDialog<T>(private val data: List<T> = emptyList(), private val initPosition:Int? = null, private val onSelect: (Int) -> Unit = {}, private val onDismiss_: () -> Unit = {}) : DialogFragment() {

    // The listener keeps this current and it sets the starting item, but the index reported on
    // confirm comes from the scroll offset.
    private var selected: Int? = initPosition

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog

        if (dialog != null) {
            val window = dialog.window!!
            val wl = window.attributes
            // Bottom gravity, full width and a transparent background make the layout sit as a
            // sheet along the bottom edge.
            wl.gravity = Gravity.BOTTOM
            wl.width = FrameLayout.LayoutParams.MATCH_PARENT
            //设置dialog弹出时的背景透明度
            wl.dimAmount = 0.1f
            window.attributes = wl
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after confirm and cancel alike, so this callback alone cannot tell whether a choice
        // was made.
        onDismiss_()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature has to be requested before the dialog gets its content, which happens
        // after this view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater.inflate(R.layout.dialog_wheel, container, false)
        val wheelView = rootView.findViewById<WheelView>(R.id.wheel)
        wheelView.setTextSize(16f)
        wheelView.setLineSpacingMultiplier(2f)
        wheelView.setDividerType(WheelView.DividerType.FILL)
        wheelView.setCyclic(false)
        wheelView.adapter = ArrayWheelAdapter(data)
        //设置选中项的索引
        wheelView.currentItem = selected ?: 0

        wheelView.setOnItemSelectedListener { selected = it }

        rootView.findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
        rootView.findViewById<TextView>(R.id.tvOk).setOnClickListener {
            LogUtils.e("onItemSelected: ${wheelView.totalScrollY}, ${wheelView.itemHeight}")
            // Reported index is initPosition plus scrolled rows, rounded: with initPosition 2,
            // itemHeight 40 and totalScrollY 80, 80 / 40 gives 2 rows, so 4 is reported; scrolling
            // up gives a negative offset and a lower index.
            onSelect((initPosition?: 0) + (wheelView.totalScrollY / wheelView.itemHeight).toFloat()
                    .roundToInt())
            dismiss()
        }

        return rootView
    }
}
