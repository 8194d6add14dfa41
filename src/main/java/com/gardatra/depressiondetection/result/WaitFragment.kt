/*
 * Shows a waiting screen with an animated image and a countdown while the current session's result
 * is fetched. After a one-second pause the request runs; success opens the host's result page,
 * while failure stops the countdown and offers a retry or exit dialog.
 */
package com.gardatra.depressiondetection.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentWaitBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.widget.TwoActionDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class WaitFragment : Fragment() {
    private val appViewModel by lazy { AppViewModel.get() }
    private lateinit var viewModel: ResultViewModel
    lateinit var binding: FragmentWaitBinding
    private var countDownJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWaitBinding.inflate(inflater)
        // viewModel must be assigned here, before getResult launches the block that reads it.
        initViewModel()
        getResult()
        Glide.with(this)
            .load(R.drawable.ic_waiting)
            .into(binding.image)
        return binding.root
    }

    private fun initViewModel() {
        // Scoped to the activity, so any other screen in that activity shares this instance.
        viewModel = ViewModelProvider(requireActivity()).get(ResultViewModel::class.java)
    }

    private fun hostActivity(): ResultActivity {
        return requireActivity() as ResultActivity
    }

    fun getResult() {
        // With no session id, neither the countdown nor the request starts.
        val sessionId = appViewModel.sessionId() ?: return
        countDown()
        ui {
            delay(1000)
            val result = viewModel.getResult(sessionId)
            if (result.isOk()) {
                hostActivity().toResultPage()
            } else {
                // Stops the timer behind the dialog; choosing retry calls getResult, which starts
                // a fresh countdown.
                countDownJob?.cancel()
                countDownJob = null
                // On failure the user can either leave or retry the request
                TwoActionDialog(
                    getString(R.string.progress_failed) + "\n" + result.error(),
                    actionTitle1 = getString(R.string.retry),
                    action2 = { requireActivity().finish() },
                    action1 = { getResult() },
                    cancellable = false
                )
                    .show(childFragmentManager, null)
            }
        }
    }

    private fun countDown() {
        // Cancelling first keeps two countdowns from writing to the same text view.
        countDownJob?.cancel()
        // Shows 60 down to 1, one number per second, then ends with "1" left on screen.
        var i = 60
        countDownJob = ui {
            while (i > 0) {
                binding.tvTime.text = (i--).toString()
                delay(1000)
            }
        }
    }
}
