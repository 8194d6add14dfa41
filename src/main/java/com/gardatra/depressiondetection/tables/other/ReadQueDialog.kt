/*
 * Streams an audio clip from a URL in a non-cancelable dialog, shows the given title and a
 * progress bar, and closes through quit when playback completes, fails or the close button is
 * tapped. Building the view starts play, which registers the player's listeners, prepares the
 * source asynchronously and schedules a five-second timeout. If no callback has set the prepared
 * flag by then, the player is reset and play runs again. The prepared listener stores the duration
 * and starts a loop that polls the playback position. The one MediaPlayer is released in
 * onDestroy.
 */
package com.gardatra.depressiondetection.tables.other

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.DialogOtherReadQuestionBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.min

class ReadQueDialog(private val title: String = "", private val url: String = "", private val onEnd: () -> Unit = {}) : DialogFragment() {

    lateinit var binding: DialogOtherReadQuestionBinding

    // Taken from the prepared player; while it is null or 0 the bar stays at 0.
    var duration: Int? = null

    // Written by the player callbacks and read by the timeout coroutine; completion and error also
    // set it, so any of the three stops a retry.
    @Volatile
    private var isPrepareFinished = false

    // The same instance is reused across retries through reset.
    private val audioPlayer = MediaPlayer()

    // Retry playback if the player has not prepared within this time (ms)
    private val prepareMaxTime = 5000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            val window = it.window!!
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = SizeUtils.dp2px(460f)

            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            // Back presses and outside taps do nothing, so the dialog stays open until playback
            // ends or the close button appears after 20 seconds.
            it.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOtherReadQuestionBinding.inflate(inflater, container, false)
        binding.tvTitle.text = title

        // Show the close button only after a while
        ui {
            delay(20000L)
            binding.ivClose.visibility = View.VISIBLE
        }
        binding.ivClose.onClick(lifecycleScope = lifecycleScope) {
            quit()
        }

        Glide.with(this).load(R.drawable.voicebroadcast_icon).into(binding.imageView)
        play()

        return binding.root
    }

    private fun play() {
        // The listeners are set before prepareAsync so that no callback can arrive before they
        // exist.
        audioPlayer.setOnPreparedListener {
            this.isPrepareFinished = true
            LogUtils.e("prepared")
            duration = it.duration
            it.start()
            beginProgress()
        }

        audioPlayer.setOnCompletionListener {
            LogUtils.e("complete")
            isPrepareFinished = true
            // The bar is set to full and held for 100 ms before dismissing, so the user sees it
            // reach the end.
            ui {
                binding.progress.progress = 100
                delay(100L)
                quit()
            }
        }

        audioPlayer.setOnErrorListener { _, _, _ ->
            LogUtils.e("error")
            isPrepareFinished = true
            quit()
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            true
        }

        LogUtils.e(url)
        audioPlayer.setDataSource(url)
        audioPlayer.prepareAsync()

        // Each replay calls play again, which schedules a new timeout, so retries repeat every 5 s
        // until some callback sets the flag.
        ui {
            delay(prepareMaxTime)
            if (!isPrepareFinished) {
                replay()
            }
        }
    }

    private fun beginProgress() {
        ui {
            while (this@ui.isActive) {
                if (duration == null || duration == 0) {
                    binding.progress.progress = 0
                } else {
                    try {
                        // The value is computed as a float before truncating. For example,
                        // position 30000 of 120000 gives 25, and the value is capped at 100 if the
                        // position passes the duration.
                        val pro = 100f * audioPlayer.currentPosition / duration!!
                        binding.progress.progress = min(pro, 100f).toInt()
                    } catch (e: Exception) {
                        // Querying a player in the wrong state throws, so a failed read skips one
                        // update and the loop continues.
                        e.printStackTrace()
                    }
                }
                delay(20)
            }
        }
    }

    private fun replay() {
        // Resetting returns the player to the idle state, where setDataSource may be called again.
        audioPlayer.reset()
        play()
    }

    fun quit() {
        this.dismissAllowingStateLoss()
        onEnd()
    }

    private fun releasePlayer() {
        try {
            audioPlayer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }
}
