/*
 * Runs a chat-style guided session. It fetches questions from an activity-scoped view model,
 * appends their items to a shared list shown by a RecyclerView, and plays the audio of each batch
 * before appending the next. It then opens the input dialog that matches the current node's form
 * style. Control runs getQuestion → readQuestion, which re-enters itself once per audio item, →
 * afterReadQuestion → dialog → afterAnswer → postQuestion or getQuestion. The list is changed in
 * place, and each change is followed by notifyDataSetChanged and a scroll to the end.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.whenResumed
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.buy.TableBuyActivity
import com.gardatra.depressiondetection.databinding.FragmentQuestionXiaoyutreatBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.CbtQuestion
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.isEnd
import com.gardatra.depressiondetection.tables.xiaoyu.MediaPlayerManager
import com.gardatra.depressiondetection.utils.BitmapUtil
import com.gardatra.depressiondetection.widget.ChartBubbleLayout
import com.gardatra.depressiondetection.widget.OneActionDialog

class QuestionFragment : Fragment() {
    private lateinit var binding: FragmentQuestionXiaoyutreatBinding
    /**
     * The adapter holds this same list, so adds, removals and state changes here appear only after
     * notifyDataSetChanged.
     */
    private val xiaoYuBeans: MutableList<XiaoYuBean> = mutableListOf()

    private lateinit var adapter: XiaoYuAdapter
    private lateinit var viewModel: XiaoYuTreatViewModel
    /**
     * Set only when getQuestion succeeds with non-null data; stays null until then.
     */
    private var question: CbtQuestion? = null

    override fun onResume() {
        super.onResume()
        // Resumes audio that onPause paused, so playback follows the fragment's visibility.
        MediaPlayerManager.instance().play()
    }
    override fun onPause() {
        super.onPause()
        MediaPlayerManager.instance().pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is reached through instance(), so the fragment releases it itself when
        // destroyed.
        MediaPlayerManager.instance().release()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentQuestionXiaoyutreatBinding.inflate(inflater)

        initViewModel()
        initRecyclerView()

        binding.btNext.onClick(scope = lifecycleScope) {
            // Disabled before finishing so a second tap cannot call finishTable again.
            binding.btNext.isEnabled = false
            hostActivity()?.finishTable()
        }

        // true marks the first request after entering; every later request passes false.
        getQuestion(true)

        return binding.root
    }

    private fun initViewModel() {
        // Scoped to the activity, so isContinuePassed and fetch state are shared with the host and
        // survive this fragment being recreated.
        viewModel = ViewModelProvider(requireActivity())[XiaoYuTreatViewModel::class.java]
    }

    private fun initRecyclerView() {
        val layoutParams = binding.recyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // Top margin scales with screen width, e.g. 1080 px wide gives 1080 / 2.586 ≈ 417.6,
        // truncated to 417 px.
        layoutParams.topMargin = (ScreenUtils.getAppScreenWidth() / 2.586f).toInt()
        binding.recyclerView.layoutParams = layoutParams

        // Placeholder shown until the first batch arrives; readQuestion drops it because it is the
        // trailing item.
        xiaoYuBeans.add(XiaoYuLoading())

        val listener = object : XiaoYuAdapter.Listener {
            override fun stopPlay() {
                MediaPlayerManager.instance().stop()
            }

            override fun onClickRecommend(tableCode: String) {
                TableBuyActivity.launch(requireContext(), listOf(tableCode))
                hostActivity()?.finishTable()
            }

            override fun showTextFieldDialog(
                title: String,
                maxLength: Int,
                onNext: (String) -> Unit
            ) {
                // Stops the current narration before input so audio does not run under the dialog.
                MediaPlayerManager.instance().stop()
                TextFieldDialog(title, maxLength) {
                    onNext(it)
                    afterAnswer()
                }.show(childFragmentManager, null)
            }

            override fun afterAnswerQues() {
                MediaPlayerManager.instance().stop()
                afterAnswer()
            }

            override fun onClickChart(chartBubbleLayout: ChartBubbleLayout) {
                val bitmap = chartBubbleLayout.getBitmap()
                // File is named by the current millis in the app's pictures directory; !! throws
                // if getExternalFilesDir returns null, e.g. when external storage is unavailable.
                val path =
                    DepressionApplication.application.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath + "/${System.currentTimeMillis()}.png"
                BitmapUtil.saveBitmap(bitmap, path)
                ImagePreviewActivity.launch(requireContext(), path)
            }
        }

        adapter = XiaoYuAdapter(xiaoYuBeans, listener)

        binding.recyclerView.layoutManager = LayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Returns null once the fragment is detached, so late callbacks skip finishTable instead of
     * crashing in requireActivity; the cast throws if the host is another activity.
     */
    private fun hostActivity() = if (!isAdded) null else requireActivity() as XiaoYuTreatActivity

    private fun getQuestion(midwayBackBool: Boolean) {
        ui {
            val result = viewModel.getQuestion(midwayBackBool)

            if (result is Results.Success) {
                // A success with null data ends here, leaving the loading item in place.
                question = result.data ?: return@ui
                readQuestion()
            } else {
                // Waits until resumed because a dialog cannot be committed after state is saved;
                // its only action closes the activity.
                whenResumed {
                    result.error()?.let {
                        OneActionDialog(it, action = { requireActivity().finish() }, cancellable = false)
                            .show(childFragmentManager, null)
                    }
                }
            }
        }
    }

    private fun recyclerViewToEnd() {
        binding.recyclerView.post {
            // Posted so the scroll runs after the adapter has laid out the newly added items.
            binding.recyclerView.scrollToPosition(xiaoYuBeans.size - 1)
        }
    }

    class LayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return true
        }
    }

    private fun readQuestion() {
        lifecycleScope.launchWhenResumed {
            // A trailing item with type 0 is treated as the loading placeholder and removed before
            // new items are added.
            if (xiaoYuBeans.last().type() == 0) {
                xiaoYuBeans.removeLast()
            }

            // Earlier readable items are marked finished so only the new batch appears as being
            // read.
            xiaoYuBeans.forEach {
                if (it is XiaoYuHintReadable)
                    it.readState = XiaoYuState.FINISH
                if (it is XiaoYuQuestionReadable)
                    it.readState = XiaoYuState.FINISH
            }

            // Batches are pulled one at a time; an empty result means narration is over and input
            // can begin.
            val beans = question?.nextXiaoYuBeans()
            if (beans.isNullOrEmpty()) {
                adapter.notifyDataSetChanged()
                recyclerViewToEnd()
                afterReadQuestion()
                return@launchWhenResumed
            }

            xiaoYuBeans.addAll(beans)

            // Only the first Readable in a batch gets audio. With none, the next batch is pulled
            // at once; otherwise completion, stop or error pulls it.
            val readable: Readable? = beans.firstOrNull { it is Readable } as Readable?
            if (readable == null) {
                readQuestion()
            } else {
                LogUtils.e(readable.url())
                val started = MediaPlayerManager.instance().initMediaPlayer(
                    readable.url(),
                    MediaPlayerManager.TYPE_NETWORK,
                    MediaPlayer.OnPreparedListener { play() },
                    MediaPlayerManager.OnPlayingForwardListenter { },
                    MediaPlayerManager.OnStopListenter { readQuestion() },
                    MediaPlayer.OnCompletionListener { readQuestion() }
                ) { _, what, extra ->
                    LogUtils.e("error: $what, $extra")
                    readQuestion()
                    false
                }
                // If the player could not start, continue to the next batch rather than wait for a
                // callback that will not come.
                if (!started) {
                    readQuestion()
                }
            }
            // Runs as soon as playback is set up, so the new batch shows while its audio plays.
            adapter.notifyDataSetChanged()
            recyclerViewToEnd()
        }
    }

    private fun afterReadQuestion() {
        val ques = question
        // A missing question or end node skips input; afterAnswer then shows the finish layout.
        if (ques == null || ques.currCbtNode.isEnd()) {
            afterAnswer()
            return
        }

        // Each dialog calls afterAnswer when submitted. "radio-column-2" opens nothing and leaves
        // progress to the adapter listener. Unknown styles advance at once.
        when (ques.currCbtNode.form?.style) {
            "popup-slider-1" -> lifecycleScope.launchWhenResumed {
                SliderDialog(ques.currCbtNode) { afterAnswer() }
                    .show(childFragmentManager, null)
            }

            "popup-inc-multiText" -> lifecycleScope.launchWhenResumed {
                CbtAutoIncreaseText2Dialog(ques.currCbtNode) { afterAnswer() }
                    .show(childFragmentManager, null)
            }

            "popup-inc-text-1" -> lifecycleScope.launchWhenResumed {
                CbtAutoIncreaseTextDialog(ques.currCbtNode) { afterAnswer() }
                    .show(childFragmentManager, null)
            }

            "popup-text-1" -> lifecycleScope.launchWhenResumed {
                TextFieldDialog(ques.currCbtNode.form.title ?: "", 100) {
                    // Stores the typed text in the first form item; !! throws if that item has no
                    // text field.
                    ques.currCbtNode.form.formItems[0].text!!.value = it
                    afterAnswer()
                }.show(childFragmentManager, null)
            }

            "popup-radio-flex-1" -> lifecycleScope.launchWhenResumed {
                CbtRadioDialog(ques.currCbtNode) { afterAnswer() }
                    .show(childFragmentManager, null)
            }
            "radio-column-2" -> {}
            else -> afterAnswer()
        }
    }

    /**
     * Public, so it can also be reached from outside; it marks every answerable item finished
     * before deciding the next step.
     */
    fun afterAnswer() {
        xiaoYuBeans.forEach {
            if (it is XiaoYuQuestionRadio)
                it.answerState = XiaoYuState.FINISH
            if (it is XiaoYuQuestionReadable) {
                it.answerState = XiaoYuState.FINISH
                it.readState = XiaoYuState.FINISH
            }
            if (it is XiaoYuQuestionExample)
                it.answerState = XiaoYuState.FINISH
        }

        if (question == null || question!!.currCbtNode.isEnd()) {
            binding.flFinish.visibility = View.VISIBLE
        } else {
            // Echoes the user's answer into the chat, followed by a loading placeholder that
            // readQuestion will remove.
            question?.currCbtNode?.xiaoYuAnswerBean()?.let {
                xiaoYuBeans.add(it)
            }

            xiaoYuBeans.add(XiaoYuLoading())

            // The first answer after entry fetches again instead of posting; the flag then makes
            // every later answer post first.
            if (!viewModel.isContinuePassed) {
                getQuestion(false)
                viewModel.isContinuePassed = true
            } else {
                postQuestion()
            }
        }

        adapter.notifyDataSetChanged()
        recyclerViewToEnd()
    }

    private fun play() {
        // Deferred until resumed so audio prepared in the background does not start while the
        // fragment is paused.
        lifecycleScope.launchWhenResumed {
            MediaPlayerManager.instance().play()
        }
    }

    private fun postQuestion() {
        ui {
            val cbtQuestion = question ?: return@ui
            val result = viewModel.postQuestion(cbtQuestion.currCbtNode)

            // The network call may outlast the fragment, so nothing touches the UI once it is
            // detached.
            if (!isAdded) return@ui

            if (result.isOk())
                // A successful post fetches the next question, which restarts the reading loop.
                getQuestion(false)
            else
                whenResumed {
                    result.error()?.let {
                        OneActionDialog(it, action = { requireActivity().finish() }, cancellable = false)
                            .show(childFragmentManager, null)
                    }
                }
        }
    }
}
