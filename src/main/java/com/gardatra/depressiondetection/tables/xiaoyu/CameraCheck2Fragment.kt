/*
 * Checks the camera and ambient noise before a session while a recording runs in a record fragment
 * owned by the host activity. Creating the view starts a loop that tries to start recording every
 * 500 ms until it succeeds. Then a 400 ms loop feeds face presence and scaled decibel readings
 * into two helpers and updates icons, messages and the next button. Pressing next stops recording
 * once, cancels that loop and hands control back to the activity, which shows the questions and
 * moves the record fragment.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentCheckCamera2Binding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.extentions.waitIO
import com.gardatra.depressiondetection.tables.other.camera.IRecordFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

//摄像头检测
class CameraCheck2Fragment : Fragment() {

    private lateinit var binding: FragmentCheckCamera2Binding
    private lateinit var viewModel: XiaoYuZiXunViewModel
    private val cameraCheckHelper = CameraCheckHelper()
    private val noiseCheckHelper = NoiseCheckHelper()
    private var checkJob: Job? = null

    /**
     * Set only by stopRecord, so a second click or call returns early and never stops recording
     * twice; volatile so the write is seen across threads.
     */
    @Volatile
    private var stopped = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCheckCamera2Binding.inflate(inflater)
        binding.cameraCheck.visibility = View.VISIBLE
        initViewModel()
        waitAndRecord()
        return binding.root
    }

    /**
     *初始化viewModel
     */
    private fun initViewModel() {
        // Scoped to the activity, so noiseDecibel and filePath are shared with the activity and
        // its other fragments.
        viewModel = ViewModelProvider(requireActivity())[XiaoYuZiXunViewModel::class.java]

        ui {
            delay(1000)
            binding.bg.visibility = View.GONE
        }
        // Shows "-" while no reading has been stored; the polling loop writes the value each tick.
        viewModel.noiseDecibel.observe(viewLifecycleOwner) {
            binding.tvDecibel.text = it?.toString() ?: "-"
        }

        // Disabled before stopping so repeated taps during the stop do nothing.
        binding.btNext.setOnClickListener {
            binding.btNext.isEnabled = false
            stopRecord()
        }

        binding.btNext.isEnabled = false
    }

    private fun hostActivity(): XiaoYuZiXunActivity? {
        // requireActivity throws once the fragment is detached, so callers get null and skip their
        // work instead; the cast still throws if the host is another activity.
        if (!isAdded) return null
        return requireActivity() as XiaoYuZiXunActivity
    }

    private fun recordFragment(): IRecordFragment? {
        return hostActivity()?.iRecordFragment
    }

    /**
     * 记录结束事件
     */
    private fun stopRecord() {
        if (stopped) return

        stopped = true
        ui {
            //停止录制
            val result = waitIO {
                recordFragment()?.stopRecord("", "")
            }
            LogUtils.e(result)

            //结束check
            checkJob?.cancel()

            //跳转页面
            hostActivity()?.toQuestionPage()

            //隐藏提示文字，解除冻结
            recordFragment()?.showHandleText(false)
            // Reverses the freeze that checkCamera applies once the camera qualifies.
            recordFragment()?.unFreeze()

            //转移fragment
            hostActivity()?.moveRecordFragment()
        }
    }

    /**
     * 等待record开启，并且开启检测工作
     */
    private fun waitAndRecord() {
        ui {
            // Loops with no limit: it ends only when a record fragment exists and startRecord
            // returns true for the video and audio paths built from the same index.
            while (true) {
                val fragment = recordFragment()
                if (fragment != null) {
                    val path = viewModel.filePath(-1, ".mp4")
                    val result = fragment.startRecord(path,viewModel.filePath(-1,".wav"))
                    if (result) {
                        break
                    }
                }
                delay(500)
            }

            //开启检测
            startCheck()
        }
    }

    //开启检测工作
    private fun startCheck() {
        val fragment = recordFragment() ?: return

        // Cancels any earlier poll so only one loop updates the helpers and views.
        checkJob?.cancel()
        checkJob = ui {
            if (isActive.not()) return@ui
            delay(400)
            while (true) {
                // Enabled here, but checkNoise sets it again in the same tick, so after each tick
                // it is on only when noise and camera both qualify.
                binding.btNext.isEnabled = true

                //噪声检测
                viewModel.noiseDecibel.value = getDB()

                //摄像头是否检测到人脸
                checkCamera(fragment)

                // Runs after checkCamera so it reads the camera helper state from this tick.
                checkNoise()

                if (isActive.not()) return@ui
                delay(400)
            }
        }
    }

    //检测摄像头
    private fun checkCamera(recorder: IRecordFragment) {
        // One sample per tick; if the camera has not qualified and both okTime and errorMessage
        // are null, the views keep their previous state.
        cameraCheckHelper.add(recorder.hasFaces())
        if (cameraCheckHelper.isQualified) {
            binding.tvCameraMessage.visibility = View.INVISIBLE
            binding.ivCamera.setImageResource(R.drawable.ic_selected_2)
            binding.tvSecond.visibility = View.INVISIBLE
            binding.tvTime.visibility = View.INVISIBLE
            binding.tvCameraSuccessTip.visibility = View.VISIBLE
            //freeze摄像头
            recorder.freeze()
        } else {
            if (cameraCheckHelper.okTime != null) {
                binding.tvCameraMessage.visibility = View.INVISIBLE
                binding.ivCamera.setImageResource(R.drawable.ic_unselected)
                binding.tvTime.text = cameraCheckHelper.okTime?:""
                binding.tvSecond.visibility = View.VISIBLE
                binding.tvTime.visibility = View.VISIBLE
                binding.tvCameraSuccessTip.visibility = View.INVISIBLE
            } else if (cameraCheckHelper.errorMessage != null) {
                binding.tvCameraMessage.visibility = View.VISIBLE
                binding.tvCameraMessage.text = cameraCheckHelper.errorMessage?:""
                binding.ivCamera.setImageResource(R.drawable.ic_unselected)
                binding.tvSecond.visibility = View.VISIBLE
                binding.tvTime.visibility = View.VISIBLE
                binding.tvTime.text = "-"
                binding.tvCameraSuccessTip.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 检测噪声
     */
    private fun checkNoise() {
        // A missing reading counts as 0 dB.
        noiseCheckHelper.add(viewModel.noiseDecibel.value ?: 0)
        if (noiseCheckHelper.isQualified) {
            binding.tvNoiseMessage.visibility = View.INVISIBLE
            binding.ivNoise.setImageResource(R.drawable.ic_selected_2)
            binding.tvDecibel.setTextColor(getColor(R.color.colorAccent))
            binding.btNext.isEnabled = cameraCheckHelper.isQualified
        } else {
            binding.tvNoiseMessage.visibility = View.VISIBLE
            binding.tvNoiseMessage.text = noiseCheckHelper.errorMessage?:""
            binding.ivNoise.setImageResource(R.drawable.ic_unselected)
            binding.tvDecibel.setTextColor(getColor(R.color.colorWarn))
            binding.btNext.isEnabled = false
        }
    }

    //获取当前分贝值
    private fun getDB(): Int {
        val result = recordFragment()?.getDB() ?: 0
        // Integer scaling by two thirds, truncated: a raw 100 gives 200 / 3 = 66, and a raw 1
        // gives 0.
        return result * 2 / 3
    }

}
