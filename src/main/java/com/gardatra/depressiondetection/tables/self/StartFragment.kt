/*
 * Shows the first page of a self-rated table. It fills in the table name from the hosting activity
 * and a fixed reminder string, and its next button asks that activity to advance. The view model
 * comes from the activity scope, so this page shares it with the activity's other pages.
 */
package com.gardatra.depressiondetection.tables.self

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentTableStartBinding
import com.gardatra.depressiondetection.extentions.onClick

class StartFragment : Fragment() {

    private lateinit var binding: FragmentTableStartBinding
    private lateinit var viewModel: TableSelfViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTableStartBinding.inflate(inflater)
        initViewModel()
        binding.tvName.text = hostActivity().tableInfo.name
        binding.tvTips.text = getString(R.string.reminder_before_table_self)
        binding.btNext.onClick(scope = lifecycleScope) {
            hostActivity().toNextPage()
        }
        return binding.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[TableSelfViewModel::class.java]
    }

    /**
     * This is an unchecked cast, so hosting the fragment anywhere but TableSelfActivity throws
     * ClassCastException on first use.
     */
    private fun hostActivity() = requireActivity() as TableSelfActivity

}
