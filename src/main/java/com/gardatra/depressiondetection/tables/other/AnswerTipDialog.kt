/*
 * Shows a non-cancelable tip that counts down 3 to 1, switches to a second tip and plays a bundled
 * audio clip, then closes itself and calls onOk when the clip ends, fails or cannot be loaded.
 * While it is open, a broadcast receiver follows the music volume and shows a volume-up hint
 * whenever that volume is zero. onCreateView sets up the audio manager, then the receiver, then
 * the countdown, and quit and onDestroy share the unregister step.
 */
package com.gardatra.depressiondetection.tables.other

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.DialogOtherAnswerTipBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.ui

import kotlinx.coroutines.delay

/**
 * onOk runs only from quit, after dismissal, and is not called when the dialog is destroyed any
 * other way.
 */
class AnswerTipDialog(private val onOk: (() -> Unit)? = null) : DialogFragment() {

    companion object {
        private const val EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
        private const val ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION"
    }

    private lateinit var binding: DialogOtherAnswerTipBinding
    var audioPlayer:MediaPlayer? = null
    var audioManager : AudioManager? = null
    /**
     * Holds the context the volume receiver was registered on, and is non-null only until
     * unRegisterReceiver runs.
     */
    private var receiverContext: Context? = null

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
            //设置 dialog 的宽度
            val attributes = window.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = SizeUtils.dp2px(460f)
            window.attributes = attributes
            //设置 dialog 的 background
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside taps do not close it, so the dialog is only closed from
            // code.
            dialog.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DialogOtherAnswerTipBinding.inflate(inflater, container, false)

        // This must be set before registerReceiver, which reads the current music volume from it.
        audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        registerReceiver()

        Glide.with(this).load(R.drawable.reminder).into(binding.imageView)

        // The countdown shows 3, 2 and 1 one second apart, then 0, and after 200 ms it swaps the
        // tips. isAdded is checked because the fragment may have been detached during the roughly
        // 3.2 seconds of delays, and play needs requireContext.
        ui {
            for (i in 3 downTo 1) {
                binding.tvCountDown.text = buildSpan(i)
                delay(1000)
            }

            binding.tvCountDown.text = buildSpan(0)

            delay(200)

            binding.llFirstTip.visibility = View.INVISIBLE
            binding.llSecondTip.visibility = View.VISIBLE

            if (isAdded) play() else quit()
        }

        return binding.root
    }

    /**
     * Sets the hint once from the current music volume, because the broadcast only reports later
     * changes, then registers for volume changes.
     */
    private fun registerReceiver() {
        val volume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
        LogUtils.e(volume)
        if (volume == 0)
            binding.tvVolumeUp.visibility = View.VISIBLE
        else
            binding.tvVolumeUp.visibility = View.INVISIBLE


        val filter = IntentFilter()
        filter.addAction(ACTION_VOLUME_CHANGED)
        receiverContext = requireContext().also { it.registerReceiver(volumeReceiver, filter) }
    }

    private fun unRegisterReceiver() {
        receiverContext?.unregisterReceiver(volumeReceiver)
        receiverContext = null
    }
    /**
     * Reacts only to music-stream changes: a missing stream-type extra reads as -1 and a null
     * intent compares as null, so neither matches. The volume itself is re-read from audioManager.
     */
    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1)
                == AudioManager.STREAM_MUSIC
                && intent.action == ACTION_VOLUME_CHANGED
            ) {
                val volume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                LogUtils.e(volume)
                if (volume == 0)
                    binding.tvVolumeUp.visibility = View.VISIBLE
                else
                    binding.tvVolumeUp.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Formats after_second with the seconds, then colours the first character (span 0 to 1) in the
     * accent colour and sets it to 25sp.
     */
    private fun buildSpan(time:Int): SpannableString {
        val s = String.format(getString(R.string.after_second),time)
        val str = SpannableString(s)

        str.setSpan(
            ForegroundColorSpan(getColor(R.color.colorAccent)),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        str.setSpan(
            AbsoluteSizeSpan(SizeUtils.sp2px(25f)),
            0,
            1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        return str
    }

    private fun play() {
        audioPlayer = MediaPlayer.create(requireContext(), R.raw.audio_answer_tip)
        // MediaPlayer.create returns null when the clip cannot be prepared, and the dialog then
        // closes at once.
        if (audioPlayer == null) { quit(); return }
        audioPlayer!!.setOnCompletionListener {
            LogUtils.e("complete")
            ui {
                delay(100)
                quit()
            }
        }
        audioPlayer!!.setOnErrorListener { _, _, _ ->
            LogUtils.e("error")
            quit()
            // Returning true marks the error as handled, so the completion listener is not also
            // called.
            true
        }

        audioPlayer!!.start()
        LogUtils.e("start")
    }

    /**
     * Unregisters first, then dismisses without state checks so it works even after state is
     * saved, and only then runs onOk.
     */
    internal fun quit() {
        unRegisterReceiver()
        dismissAllowingStateLoss()
        onOk?.invoke()
    }

    override fun onDestroy() {
        // Releases the player only if play created one; unRegisterReceiver does nothing if quit
        // already cleared receiverContext.
        audioPlayer?.release()
        unRegisterReceiver()
        super.onDestroy()
    }
}
