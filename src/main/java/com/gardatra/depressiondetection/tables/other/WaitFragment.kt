/*
 * Shows a waiting screen while the table is being completed. Once the view is created, it attaches
 * the activity-shared view model and, inside the ui block, asks TableOtherActivity to finish the
 * table.
 */
package com.gardatra.depressiondetection.tables.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gardatra.depressiondetection.databinding.FragmentWaitOtherBinding
import com.gardatra.depressiondetection.extentions.ui

class WaitFragment : Fragment() {

    private lateinit var binding: FragmentWaitOtherBinding
    private lateinit var viewModel: TableOtherViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWaitOtherBinding.inflate(inflater)
        initViewModel()

        return binding.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity())[TableOtherViewModel::class.java]
        ui {
            hostActivity().finishTable()
        }
    }

    /**
     * The cast throws ClassCastException if the host activity is not TableOtherActivity.
     */
    private fun hostActivity(): TableOtherActivity = requireActivity() as TableOtherActivity
}
