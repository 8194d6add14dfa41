/*
 * Builds one checkbox per entry of the activity-scoped HomeViewModel's uncompleted tables, putting
 * tableType 1 in one container and tableType 2 in the other, and keeps viewModel.selectedTables
 * matched to the boxes. Entries with default == 1 are pre-selected once, guarded by defaultsAdded,
 * which survives recreation through the saved-state bundle. The next button uploads the selection.
 * Success moves the HomeActivity host to the instruction page, and failure shows a dialog whose
 * retry repeats the upload.
 */
package com.gardatra.depressiondetection.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.actions.negativeButton
import com.afollestad.materialdialogs.actions.positiveButton
import com.afollestad.materialdialogs.message.message
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentSelectBinding
import com.gardatra.depressiondetection.entity.TableInfo
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui

class SelectFragment : Fragment() {
    private lateinit var binding: FragmentSelectBinding
    private lateinit var viewModel: HomeViewModel
    private val checkBoxHorizonalMargin = SizeUtils.dp2px(20f)
    private val checkBoxVerticalPadding = SizeUtils.dp2px(8f)
    /**
     * Once true, defaults are not added again, so a default the user unchecked stays unchecked
     * when the view is rebuilt.
     */
    private var defaultsAdded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSelectBinding.inflate(inflater)
        // Restored before initView runs, so a recreated fragment skips re-adding defaults.
        if (savedInstanceState?.getBoolean(KEY_DEFAULTS_ADDED) == true) defaultsAdded = true
        // Activity scope lets selectedTables outlive this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        initView()
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_DEFAULTS_ADDED, defaultsAdded)
    }

    private fun initView() {
        // If either value is null, no boxes are built and the next button gets no click handler.
        val uncompletedTables = viewModel.uncompletedTables ?: return
        val tables = uncompletedTables.tables ?: return
        binding.btNext.onClick(scope = lifecycleScope) {
            uploadSelectedTables()
        }
        // Entries of any other tableType get no checkbox.
        for (info in tables.filter { it.tableType == 1 }) {
            //加入默认选项
            if (!defaultsAdded && info.default == 1) viewModel.selectedTables += info
            // The box starts checked only if the entry is already in the shared selection, so
            // earlier choices reappear.
            addCheckBox(binding.containerSelf, info, info in viewModel.selectedTables)
        }
        for (info in tables.filter { it.tableType == 2 }) {
            //加入默认选项
            if (!defaultsAdded && info.default == 1) viewModel.selectedTables += info
            addCheckBox(binding.containerOther, info, info in viewModel.selectedTables)
        }
        // Set only after both loops, so defaults of both types are added in the same pass.
        defaultsAdded = true
    }

    private fun addCheckBox(viewGroup: ViewGroup, tableInfo: TableInfo, isChecked: Boolean) {
        val box = CheckBox(requireContext())
        box.text = tableInfo.title
        box.setTextColor(R.color.textNormal.getColor())
        box.textSize = 16f
        box.setPadding(0, checkBoxVerticalPadding, 0, checkBoxVerticalPadding)
        box.isChecked = isChecked
        // The listener is attached after isChecked is set, so setting the initial state does not
        // change the selection.
        box.setOnCheckedChangeListener { _, b ->
            if (b) viewModel.selectedTables += tableInfo
            else viewModel.selectedTables -= tableInfo
        }
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The container may convert these
        // params to its own type, so margins are set on the params read back afterwards.
        viewGroup.addView(box, ViewGroup.LayoutParams(-1, -2))
        box.layoutParams.let { layoutParams ->
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.setMargins(
                    checkBoxHorizonalMargin,
                    0,
                    checkBoxHorizonalMargin,
                    0
                )
                box.requestLayout()
            }
        }
    }

    fun uploadSelectedTables() = ui {
        val results = viewModel.uploadSelectedTables()
        if (results.isOk())
            hostActivity().toInstructionPage()
        else {
            MaterialDialog(requireContext()).show {
                message(text = results.error())
                // Retry runs the whole upload again, and each new failure opens a fresh dialog.
                positiveButton(R.string.retry) {
                    uploadSelectedTables()
                }
                negativeButton { }
                // Back and outside taps can't close the dialog, so only retry or the no-op
                // negative button do.
                cancelable(false)
            }
        }
    }

    /**
     * Throws ClassCastException unless the host is a HomeActivity.
     */
    fun hostActivity() = requireActivity() as HomeActivity

    private companion object {
        const val KEY_DEFAULTS_ADDED = "defaults_added"
    }
}
