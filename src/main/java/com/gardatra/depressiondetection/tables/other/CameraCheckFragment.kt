/*
 * Runs a check screen before the questions. It starts recording through the host activity's
 * recorder, then every 400 ms samples face detection and the sound level. Two helpers turn those
 * samples into pass or fail states for the camera and for noise. The next button ends up enabled
 * only while both pass. Pressing it stops the recorder, cancels the polling job and tells the host
 * activity to show the question page and move the recorder. When the host does not put this table
 * first, the screen is hidden and recording is stopped one second after it starts, without checks.
 */
package com.gardatra.depressiondetection.tables.other

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentCheckCameraBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.extentions.waitIO
import com.gardatra.depressiondetection.tables.other.camera.IRecordFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CameraCheckFragment : Fragment() {

    private lateinit var binding: FragmentCheckCameraBinding
    private lateinit var viewModel: TableOtherViewModel
    /**
     * Accumulates face-detection samples; its isQualified, okTime and errorMessage drive the
     * camera row and also gate the next button.
     */
    private val cameraCheckHelper = CameraCheckHelper()
    private val noiseCheckHelper = NoiseCheckHelper()
    /**
     * Handle of the polling loop; startCheck cancels any previous one and stopRecord cancels it
     * before navigating.
     */
    private var checkJob: Job? = null

    /**
     * Set once stopRecord begins, so repeated clicks or the auto-stop path cannot stop the
     * recorder or navigate twice.
     */
    @Volatile
    private var stopped = false
    private val appViewModel by lazy { AppViewModel.get() }
    /**
     * Read once per view creation; when false the camera row is hidden and the camera check is
     * treated as passed.
     */
    private var aiEvalCamEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCheckCameraBinding.inflate(inflater)
        // The non-null assertion relies on the fragment being attached during onCreateView;
        // hostActivity returns null otherwise.
        if (!hostActivity()!!.isOtherTableFirst()) {
            binding.root.visibility = View.GONE
        }

        aiEvalCamEnabled = appViewModel.aiEvalCamEnabled()
        if (aiEvalCamEnabled) {
            binding.cameraCheck.visibility = View.VISIBLE
        } else {
            binding.cameraCheck.visibility = View.GONE
        }

        initViewModel()
        waitAndRecord()
        return binding.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TableOtherViewModel::class.java)
        // Removes the bg overlay one second after the view is built.
        ui {
            delay(1000L)
            binding.bg.visibility = View.GONE
        }
        viewModel.run {
            noiseDecibel.observe(viewLifecycleOwner) {
                binding.tvDecibel.text = it?.toString() ?: "-"
            }
        }
        binding.btNext.setOnClickListener {
            binding.btNext.isEnabled = false
            stopRecord()
        }
        // Starts disabled; only the polling loop in startCheck enables it.
        binding.btNext.isEnabled = false
    }

    /**
     * Returns null once detached, so late coroutine steps skip host calls instead of throwing; the
     * cast fails if the host is another activity type.
     */
    private fun hostActivity() =
        if (!isAdded) null else requireActivity() as TableOtherActivity

    internal fun recordFragment(): IRecordFragment? {
        return hostActivity()?.iRecordFragment
    }

    private fun stopRecord() {
        if (stopped)  {
            return
        }

        stopped = true
        ui {
            val e = waitIO {
                // With no recorder the block yields null, which is logged, and navigation still
                // proceeds.
                val fragment = recordFragment() ?: return@waitIO null
                fragment.stopRecord("", "")

            }

            // Steps after stopping run in order: log the stop result, cancel polling, navigate,
            // hide the handle text, unfreeze the recorder and move it.
            LogUtils.e(e)
            checkJob?.cancel()
            hostActivity()?.toQuestionPage(true)
            recordFragment()?.showHandleText(false)
            recordFragment()?.unFreeze()
            hostActivity()?.moveRecordFragment()
        }
    }

    /**
     * Polls every 500 ms until a recorder exists and startRecord returns true; a false return or
     * missing recorder just retries.
     */
    private fun waitAndRecord() {
        ui {
            // Retry until the recorder is available and recording has started
            while (true) {
                val fragment = recordFragment()

                if (fragment != null) {
                    // Video and audio paths share index -1 and differ only by extension.
                    val f1 = viewModel.filePath(-1, ".mp4")
                    if (fragment.startRecord(f1, viewModel.filePath(-1, ".wav"))) {
                        if (hostActivity()?.isOtherTableFirst() == true) {
                            startCheck()
                        } else {
                            delay(1000L)
                            stopRecord()
                        }
                        return@ui
                    }
                }
                delay(500)
            }
        }
    }

    private fun startCheck() {
        val fragment = recordFragment() ?: return
        checkJob?.cancel()
        checkJob = ui {
            // Skips the loop if the job was cancelled before its first run.
            if (!isActive) {
                return@ui
            }

            delay(400L)

            while (true) {
                // Re-enabled on every tick, but checkNoise later in the same tick sets the final
                // state: enabled only if noise passes and the camera has passed.
                binding.btNext.isEnabled = true
                viewModel.noiseDecibel.value = getDB()
                if (aiEvalCamEnabled) {
                    checkCamera(fragment)
                } else {
                    // Forces the camera side to pass so only noise gates the button.
                    cameraCheckHelper.isQualified = true
                }
                checkNoise()
                if (!isActive) {
                    return@ui
                }
                delay(400L)
            }
        }
    }

    /**
     * Picks one of three displays in priority order: qualified, then countdown when okTime is set,
     * then error; if none applies the views keep their last state.
     */
    private fun checkCamera(recorder: IRecordFragment) {
        cameraCheckHelper.add(recorder.hasFaces())
        if (cameraCheckHelper.isQualified) {
            binding.apply {
                tvCameraMessage.visibility = View.INVISIBLE
                ivCamera.setImageResource(R.drawable.ic_selected_2)
                tvSecond.visibility = View.INVISIBLE
                tvTime.visibility = View.INVISIBLE
                tvCameraSuccessTip.visibility = View.VISIBLE
            }
            // Called on every tick while the camera stays qualified.
            recorder.freeze()
        } else if (cameraCheckHelper.okTime != null) {
            binding.apply {
                tvCameraMessage.visibility = View.INVISIBLE
                ivCamera.setImageResource(R.drawable.ic_unselected)
                tvTime.text = cameraCheckHelper.okTime ?: ""
                tvSecond.visibility = View.VISIBLE
                tvTime.visibility = View.VISIBLE
                tvCameraSuccessTip.visibility = View.INVISIBLE
            }
        } else if (cameraCheckHelper.errorMessage != null) {
            binding.apply {
                tvCameraMessage.visibility = View.VISIBLE
                tvCameraMessage.text = cameraCheckHelper.errorMessage ?: ""
                ivCamera.setImageResource(R.drawable.ic_unselected)
                tvSecond.visibility = View.VISIBLE
                tvTime.visibility = View.VISIBLE
                tvTime.text = "-"
                tvCameraSuccessTip.visibility = View.INVISIBLE
            }
        }
    }

    private fun checkNoise() {
        // A missing decibel value is sampled as 0.
        noiseCheckHelper.add(viewModel.noiseDecibel.value ?: 0)
        if (noiseCheckHelper.isQualified) {
            binding.apply {
                tvNoiseMessage.visibility = View.INVISIBLE
                ivNoise.setImageResource(R.drawable.ic_selected_2)
                tvDecibel.setTextColor(getColor(R.color.colorAccent))
                btNext.isEnabled = cameraCheckHelper.isQualified
            }
        } else {
            binding.apply {
                tvNoiseMessage.visibility = View.VISIBLE
                tvNoiseMessage.text = noiseCheckHelper.errorMessage ?: ""
                ivNoise.setImageResource(R.drawable.ic_unselected)
                tvDecibel.setTextColor(getColor(R.color.colorWarn))
                btNext.isEnabled = false
            }
        }
    }

    private fun getDB(): Int {
        val recordFragment = recordFragment()
        val decibel = recordFragment?.getDB() ?: 0
        // Scales the recorder level to two thirds with integer division: 90 gives 60, 10 gives 6,
        // and no recorder gives 0.
        return decibel * 2 / 3
    }
}
