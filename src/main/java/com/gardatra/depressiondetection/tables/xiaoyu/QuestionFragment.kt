/*
 * Runs a spoken question-and-answer session shown as a chat list: questions come from
 * XiaoYuZiXunViewModel, each question's hint lines and title are played as audio one at a time,
 * and then the user's answer is recorded through the host activity's record fragment and speech
 * transcriber. Control runs getQuestion → readQuestion (re-entered from each player callback) →
 * afterRead → waitAndRecord; stopRecord passes the transcribed text to upload, and a successful
 * postQuestion calls getQuestion again. A question with isEnd leads to getRecommend and the
 * closing entries instead. xiaoYuBeans is the list shared with XiaoYuAdapter, and recordState
 * makes each start and stop run once per recording cycle.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.buy.TableBuyActivity
import com.gardatra.depressiondetection.databinding.FragmentQuestionXiaoyuzixunBinding
import com.gardatra.depressiondetection.extentions.getDimen
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.extentions.waitIO
import com.gardatra.depressiondetection.model.entity.Question
import com.gardatra.depressiondetection.model.entity.RecommendTables
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.XiaoYuReport
import com.gardatra.depressiondetection.tables.other.camera.IRecordFragment
import com.gardatra.depressiondetection.widget.OneActionDialog
import com.gardatra.depressiondetection.widget.TwoActionDialog
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class QuestionFragment : Fragment() {

    /**
     * Turns off vertical scrolling so the user cannot drag the chat. The list moves only through
     * scrollToPosition in recyclerViewToEnd.
     */
    class LayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * readQuestion sets the hasRead flags on this question and its hints to track which lines have
     * already been played.
     */
    internal var question: Question? = null

    internal lateinit var viewModel: XiaoYuZiXunViewModel
    private lateinit var adapter: XiaoYuAdapter
    internal lateinit var binding: FragmentQuestionXiaoyuzixunBinding
    @Volatile
    private var recordState = RecordState.IDLE
    /**
     * The same list instance is handed to XiaoYuAdapter, so every change here must be followed by
     * notifyDataSetChanged to show up.
     */
    private val xiaoYuBeans = mutableListOf<XiaoYuBean>()
    private var drawJob: Job? = null
    private var recommendTables: RecommendTables? = null
    /**
     * Starts at fragment creation. postQuestion moves it forward only when it adds a new time
     * entry.
     */
    private var lastTime = Date()
    /**
     * Five minutes in milliseconds (5 × 60 × 1000 = 300000).
     */
    private val timeInterval = 5 * 60 * 1000
    private var checkFaceJob: Job? = null
    /**
     * While this is false, the face-check loop in enableFaceDetect keeps polling. Setting it to
     * true ends that loop.
     */
    internal var isOnReRecord = false
    private var reRecordJob: Job? = null
    internal var batchReport: XiaoYuReport? = null
    /**
     * Built in stopRecord and added to the chat only after postQuestion succeeds, then cleared so
     * it is not added twice.
     */
    private var lastXiaoYuAnswer: XiaoYuAnswer? = null

    override fun onResume() {
        super.onResume()
        MediaPlayerManager.instance().play()
    }

    override fun onPause() {
        super.onPause()
        MediaPlayerManager.instance().pause()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentQuestionXiaoyuzixunBinding.inflate(inflater)
        initViewModel()
        initRecyclerView()
        setIvRecordClickListener()

        // Disabling the button first stops a second tap from calling finishTable again.
        binding.btNext.onClick(lifecycleScope = lifecycleScope) {
            binding.btNext.isEnabled = false
            hostActivity()?.finishTable()
        }
        // The first load passes true. Later loads from postQuestion pass false, and that flag is
        // forwarded unchanged to the view model and the retry dialog.
        getQuestion(true)

        // Sets the spacer above the list to the camera top-margin dimension so the chat sits below
        // the camera area.
        val lp = binding.space.layoutParams
        lp.height = getDimen(R.dimen.xiaoyu_camera_top_margin).toInt()
        binding.space.layoutParams = lp
        return binding.root
    }

    private fun setIvRecordClickListener() {
        binding.ivRecord.onClick(lifecycleScope = lifecycleScope) {
            // UNDISPATCHED runs StopRecordTask at once on the click's thread, up to its first
            // suspension, instead of queuing it.
            lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
                StopRecordTask(this@QuestionFragment)()
            }
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so the same view model instance is shared with the host
        // activity.
        viewModel = ViewModelProvider(requireActivity()).get(
            XiaoYuZiXunViewModel::class.java
        )
    }

    private fun initRecyclerView() {
        // Seeds the chat with a month/day and time stamp plus a loading entry. readQuestion later
        // replaces the loading entry.
        val df = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
        val time = df.format(Date())
        xiaoYuBeans.add(XiaoYuTime(time))
        xiaoYuBeans.add(XiaoYuLoading())
        adapter = XiaoYuAdapter(
            xiaoYuBeans,
            object : XiaoYuAdapter.Listener {
                override fun stopPlay() {
                    MediaPlayerManager.instance().stop()
                }

                // Opens the purchase screen for the tapped table, then closes this session.
                override fun onClickRecommend(tableCode: String) {
                    TableBuyActivity.launch(requireContext(), listOf(tableCode))
                    hostActivity()?.finishTable()
                }

                override fun seeTeZhi() {
                    this@QuestionFragment.ui {
                        SeeTeZhiAction(this@QuestionFragment)()
                    }
                }
            })
        binding.recyclerView.layoutManager = LayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
    }

    /**
     * Returns null once the fragment is detached, so callers chained with ?. do nothing. The cast
     * assumes the host is XiaoYuZiXunActivity.
     */
    private fun hostActivity(): XiaoYuZiXunActivity? {
        if (!isAdded) {
            return null
        }
        return requireActivity() as XiaoYuZiXunActivity
    }

    private fun recordFragment(): IRecordFragment? {
        return hostActivity()?.iRecordFragment
    }

    private fun speechTranscriber(): RealTimeSpeechTranscriber? {
        return hostActivity()?.speechTranscriber
    }

    /**
     * Loads the next question. If it is unfinished, its lines are read; if isEnd is set,
     * recommendations are fetched first.
     */
    internal fun getQuestion(midwayBackBool: Boolean) {
        ui {
            when (val result = viewModel.getQuestion(midwayBackBool)) {
                is Results.Success -> {
                    // A success with no data ends quietly, leaving the list as it is.
                    val data = result.data ?: return@ui
                    binding.cardViewRecord.visibility = View.GONE
                    question = data
                    val q = question
                    if (q != null && q.isEnd.not()) {
                        readQuestion()
                    } else {
                        getRecommend()
                    }
                }
                else -> {
                    if (!isAdded) {
                        return@ui
                    }
                    // On failure, the dialog lets the user close the activity or retry with the
                    // same midwayBackBool.
                    TwoActionDialog(
                        result.error().toString(), getString(R.string.cancel), getString(R.string.retry),
                        FinishActivityAction(this@QuestionFragment),
                        RetryQuestionAction(this@QuestionFragment, midwayBackBool),
                        false
                    ).show(childFragmentManager, null)
                }
            }
        }
    }

    internal fun getRecommend() {
        ui {
            when (val result = viewModel.getRecommend()) {
                is Results.Success -> {
                    // Stored for afterRead. readQuestion then plays any unread lines of the end
                    // question before the closing entries appear.
                    recommendTables = result.data
                    readQuestion()
                }
                else -> {
                    // The error dialog waits until the fragment is resumed before it is shown.
                    lifecycleScope.launchWhenResumed {
                        RecommendErrorDialog(result, this@QuestionFragment)()
                    }
                }
            }
        }
    }

    private fun recyclerViewToEnd() {
        // Posting defers the scroll until the list has handled the preceding notifyDataSetChanged.
        binding.recyclerView.post {
            binding.recyclerView.scrollToPosition(xiaoYuBeans.size - 1)
        }
    }

    /**
     * Plays one line per call: the first unread hint, otherwise the unread title. Every player
     * stop, completion or error calls this again. For example, with two hints, call 1 plays hint
     * 1, call 2 plays hint 2, call 3 plays the title with isMainQuestion true, and call 4 finds
     * nothing left and goes to afterRead.
     */
    private fun readQuestion() {
        lifecycleScope.launchWhenResumed {
            var text: String? = null
            var qAudioUrl: String? = null
            var isMainQuestion = false
            val q = question

            val hintTitles = q?.hintsTitle ?: mutableListOf()
            for (hin in hintTitles) {
                if (hin.hasRead) {
                    continue
                }
                text = hin.title
                qAudioUrl = hin.qAudioUrl
                hin.hasRead = true
                break
            }

            if (text == null && q != null) {
                if (!q.hasRead) {
                    text = q.title
                    qAudioUrl = q.qAudioUrl
                    q.hasRead = true
                    isMainQuestion = true
                }
            }

            // 删除末状态
            val last = xiaoYuBeans.last()
            // A trailing entry whose type() is 0 is dropped. A trailing question bubble has its
            // reading marked finished, and its answer state is also finished when it needs no
            // answer.
            if (last.type() == 0) {
                xiaoYuBeans.removeLast()
            } else if (last is XiaoYuQuestion) {
                if (last.needAnswer) {
                    last.readState = XiaoYuState.FINISH
                } else {
                    last.readState = XiaoYuState.FINISH
                    last.answerState = XiaoYuState.FINISH
                }
            }

            // When every line has been read, only the list refresh remains before moving on to
            // afterRead.
            if (text.isNullOrEmpty()) {
                adapter.notifyDataSetChanged()
                recyclerViewToEnd()
                afterRead()
                return@launchWhenResumed
            }

            xiaoYuBeans.add(
                XiaoYuQuestion(
                    text, XiaoYuState.DOING, XiaoYuState.DOING,
                    isMainQuestion
                )
            )

            adapter.notifyDataSetChanged()
            recyclerViewToEnd()

            // The prepared callback starts playback through play(). If the player cannot be set
            // up, the next call to readQuestion goes ahead without audio.
            val initMediaPlayer = MediaPlayerManager.instance().initMediaPlayer(
                qAudioUrl,
                MediaPlayerManager.TYPE_NETWORK,
                MediaPlayer.OnPreparedListener { play() },
                MediaPlayerManager.OnPlayingForwardListenter {},
                MediaPlayerManager.OnStopListenter { LogUtils.e("player: stop"); readQuestion() },
                MediaPlayer.OnCompletionListener { LogUtils.e("player: complete"); readQuestion() },
                MediaPlayer.OnErrorListener { mp, what, extra ->
                    LogUtils.e("player: error")
                    readQuestion();
                    false
                }
            )
            if (!initMediaPlayer) {
                readQuestion()
            }
        }
    }

    /**
     * For an ended or missing question, shows the finish area and appends the trait entry, plus
     * the recommendation entry when recommendTables has tables. Otherwise it starts recording.
     */
    private fun afterRead() {
        val q = question
        if (q == null || q.isEnd) {
            binding.flFinish.visibility = View.VISIBLE
            // 移除加载中条目
            if (xiaoYuBeans.last().type() == 0) {
                xiaoYuBeans.removeLast()
            }
            xiaoYuBeans.add(XiaoYuTeZhi())
            recommendTables.let {
                if (it != null && !it.tables.isNullOrEmpty()) {
                    xiaoYuBeans.add(XiaoYuRecommend(it))
                }
            }

            adapter.notifyDataSetChanged()
            recyclerViewToEnd()
            return
        }

        ui { waitAndRecord() }
    }

    private fun play() {
        // PlayMediaTask runs only while the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            PlayMediaTask()()
        }
    }

    /**
     * Stops the camera and audio capture and ends transcription. When needUpdate is false, it
     * stops there. When true, it cancels face checking, then either uploads the transcript or
     * shows a re-answer dialog.
     */
    internal suspend fun stopRecord(needUpdate: Boolean) {
        LogUtils.e("haha; stopVideoRecord: ${System.currentTimeMillis()}")
        // Only a recording in progress can be stopped, so repeated taps or timeouts while stopping
        // or idle return at once.
        if (recordState != RecordState.RECORDING) {
            return
        }
        recordState = RecordState.STOPING

        binding.ivRecord.isEnabled = false
        binding.voiceLineView1.visibility = View.INVISIBLE
        binding.voiceLineView2.visibility = View.INVISIBLE
        binding.tvClickStop.visibility = View.INVISIBLE
        binding.tvRecordState.text = if (needUpdate) getString(R.string.in_recognition) else ""
        if (needUpdate) {
            cancelCheckFace()
        }

        val cameraFragment = recordFragment() ?: return
        // The recording files are finalised on the IO dispatcher, using the same question-id paths
        // that waitAndRecord passed when starting.
        val deferredStopVideo = waitIO {
            cameraFragment.stopRecord(
                viewModel.filePath(question?.id ?: -1, ".mp4"),
                viewModel.filePath(question?.id ?: -1, ".wav")
            )
        }
        LogUtils.e("haha; after cacmera stopVideo: ${System.currentTimeMillis()}")
        val copySuccess = deferredStopVideo.isOk()
        LogUtils.e("haha; speechTranscriber: ${System.currentTimeMillis()}")
        val txt2Audio = speechTranscriber()?.end()
        // A missing transcriber counts as a failed summary.
        val summarySuccess = txt2Audio?.isOk() ?: false
        LogUtils.e(copySuccess, summarySuccess)
        // Reset before the needUpdate check, so the next waitAndRecord can start even when the
        // result is discarded.
        recordState = RecordState.IDLE

        if (!needUpdate) {
            return
        }

        // Two empty strings are passed on as the URL array.
        val urls = arrayOf("", "")

        if (copySuccess && summarySuccess) {
            drawJob?.cancel()
            // A non-String transcript result becomes an empty answer.
            val summary = (txt2Audio?.data() as? String) ?: ""
            lastXiaoYuAnswer = XiaoYuAnswer(summary)
            upload(urls, summary)
        } else {
            drawJob?.cancel()
            // The camera error is shown when the copy failed. Otherwise the transcriber's error is
            // shown.
            val error = if (!copySuccess) {
                deferredStopVideo.error()
            } else {
                txt2Audio?.error()
            }
            if (!isAdded) {
                return
            }
            OneActionDialog(
                error,
                getString(R.string.re_answer_question),
                StopRecordUiAction(this@QuestionFragment),
                false
            ).show(childFragmentManager, null)
        }
    }

    internal fun upload(urls: Array<String>, answer: String) {
        LogUtils.e(question?.id, question?.title)
        ui {
            UploadTask(urls, this@QuestionFragment, answer)()
        }
    }

    /**
     * Sends the answer for the current question. On success, it closes the question bubble,
     * appends the stored answer (with a time entry if one is due) and a loading entry, then
     * fetches the next question.
     */
    internal fun postQuestion(urls: Array<String>, answer: String) {
        ui {
            LogUtils.e("haha; postQuestion before: ${System.currentTimeMillis()}")
            val q = question ?: return@ui
            val result = viewModel.postQuestion(q, urls, answer)
            LogUtils.e("haha; postQuestion after: ${System.currentTimeMillis()}")
            if (!isAdded) {
                return@ui
            }
            if (result.isOk()) {
                val last = xiaoYuBeans.last()
                if (last is XiaoYuQuestion) {
                    if (last.needAnswer) {
                        last.answerState = XiaoYuState.FINISH
                    }
                }
                lastXiaoYuAnswer?.let {
                    val cur = Date()
                    // Example: with lastTime at 10:00, an answer posted at 10:03 gets no time
                    // entry. One posted at 10:06 adds "10:06" and moves lastTime to 10:06.
                    if (cur.time - lastTime.time >= timeInterval) {
                        lastTime = cur
                        val df = SimpleDateFormat("HH:mm", Locale.getDefault())
                        val time = df.format(cur)
                        xiaoYuBeans.add(XiaoYuTime(time))
                    }
                    xiaoYuBeans.add(it)
                    lastXiaoYuAnswer = null
                }
                // The loading entry stays at the end until readQuestion or afterRead removes it.
                xiaoYuBeans.add(XiaoYuLoading())
                adapter.notifyDataSetChanged()
                recyclerViewToEnd()

                getQuestion(false)
            } else {
                // If the dialog cannot be shown, the post is retried once the fragment is resumed.
                try {
                    TwoActionDialog(
                        result.error().toString(), getString(R.string.cancel), getString(R.string.retry),
                        PostQuestionFinishAction(this@QuestionFragment),
                        PostQuestionRetryAction(this@QuestionFragment, urls, answer),
                        false
                    ).show(childFragmentManager, null)
                } catch (e: Exception) {
                    lifecycleScope.launchWhenResumed {
                        postQuestion(urls, answer)
                    }
                }
            }
        }
    }

    /**
     * Polls every 300 ms until the record fragment exists and startRecord succeeds. While this
     * runs, recordState stays STARTING, so further calls return at once.
     */
    internal suspend fun waitAndRecord() {
        if (recordState != RecordState.IDLE) {
            return
        }
        recordState = RecordState.STARTING
        binding.tvRecordState.text = ""
        while (true) {
            val cameraFragment = recordFragment()
            if (cameraFragment != null) {
                if (cameraFragment.startRecord(
                        viewModel.filePath(question?.id ?: -1, ".mp4"),
                        viewModel.filePath(question?.id ?: -1, ".wav")
                )) {
                    // The transcriber reads from the camera's audio proxy. Its timeout is handed
                    // to WaitAndRecordAction.
                    speechTranscriber()?.start(cameraFragment.audioRecordProxy())
                    recordState = RecordState.RECORDING
                    speechTranscriber()?.onTimeOut = WaitAndRecordAction(this@QuestionFragment)

                    binding.cardViewRecord.visibility = View.VISIBLE
                    recyclerViewToEnd()
                    binding.ivRecord.isEnabled = true
                    // The record button gets no click handler during start-up. The original
                    // handler is put back after the one-second delay below.
                    binding.ivRecord.setOnClickListener(null)
                    binding.voiceLineView1.visibility = View.VISIBLE
                    binding.voiceLineView2.visibility = View.VISIBLE
                    binding.tvRecordState.text = getString(R.string.please_speak_i_listen)
                    binding.tvClickStop.visibility = View.VISIBLE

                    enableFaceDetect()
                    drawWave()
                    delay(1000)
                    break
                }
            }
            delay(300)
        }

        setIvRecordClickListener()
    }

    /**
     * Cancels any earlier wave loop, then every 50 ms maps the current level to a bar fraction for
     * both voice lines until the job is cancelled.
     */
    private fun drawWave() {
        drawJob?.cancel()
        drawJob = ui {
            if (!isActive) {
                return@ui
            }
            delay(50L)

            while (true) {
                val ave = getDb()
                // Each 5-unit band maps to one tenth of the bar. For example, 52 falls in the "<=
                // 55" band and gives 0.4f, and 81 gives 1f.
                val percent = when {
                    ave <= 40 -> 0.1f
                    ave <= 45 -> 0.2f
                    ave <= 50 -> 0.3f
                    ave <= 55 -> 0.4f
                    ave <= 60 -> 0.5f
                    ave <= 65 -> 0.6f
                    ave <= 70 -> 0.7f
                    ave <= 75 -> 0.8f
                    ave <= 80 -> 0.9f
                    else -> 1f
                }
                binding.voiceLineView1.setPercent(percent)
                binding.voiceLineView2.setPercent(percent)

                if (!isActive) {
                    return@ui
                }
                delay(50L)
            }
        }
    }

    private fun getDb(): Int {
        // Gives 0 without a record fragment, which drawWave shows as 0.1f.
        return recordFragment()?.getDB() ?: 0
    }

    /**
     * Every 50 ms, checks whether a face is visible. With no face, one FaceDetectDelayedRecord job
     * is started. When a face returns, any pending job is cancelled.
     */
    private fun enableFaceDetect() {
        val fragment = recordFragment() ?: return

        checkFaceJob?.cancel()
        checkFaceJob = ui {
            isOnReRecord = false
            cancelReRecord()
            while (isActive && !isOnReRecord) {
                if (fragment.hasFaces()) {
                    cancelReRecord()
                } else {
                    // The null check keeps at most one delayed re-record pending at a time.
                    if (reRecordJob == null) {
                        reRecordJob = this@QuestionFragment.ui { FaceDetectDelayedRecord(this@QuestionFragment)() }
                    }
                }
                delay(50L)
            }
        }
    }

    /**
     * Stops both the face polling loop and any pending re-record, nulling them so a later
     * enableFaceDetect starts fresh.
     */
    private fun cancelCheckFace() {
        checkFaceJob?.cancel()
        checkFaceJob = null
        reRecordJob?.cancel()
        reRecordJob = null
    }

    /**
     * Nulling the job allows enableFaceDetect to schedule a new one when the face is lost again.
     */
    private fun cancelReRecord() {
        reRecordJob?.cancel()
        reRecordJob = null
    }


    override fun onDestroy() {
        // The player is a shared singleton, so it is released here rather than only paused as in
        // onPause.
        MediaPlayerManager.instance().release()
        super.onDestroy()
    }
}
