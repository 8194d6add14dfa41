/*
 * Shows the list of unfinished tables from the HomeViewModel shared with the host activity, and
 * then sends the user on to the activity's instruction page. The view model comes from
 * requireActivity(), so state set by the activity or other fragments is visible here.
 */
package com.gardatra.depressiondetection.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.databinding.FragmentTodoTestBinding
import com.gardatra.depressiondetection.extentions.onClick

class TodoTestFragment : Fragment() {
    private lateinit var binding: FragmentTodoTestBinding
    private lateinit var viewModel: HomeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentTodoTestBinding.inflate(inflater)
        viewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)

        initView()

        return binding.root
    }

    private fun initView() {
        // When uncompletedTables is null, the text keeps its layout value and the next button gets
        // no click handler.
        viewModel.uncompletedTables?.let { todotables ->
            binding.tvTodo.text = todotables.todoTables()
            binding.btNext.onClick(scope = lifecycleScope) {
                hostActivity().toInstructionPage()
            }
        }
    }

    private fun hostActivity() = requireActivity() as HomeActivity
}
