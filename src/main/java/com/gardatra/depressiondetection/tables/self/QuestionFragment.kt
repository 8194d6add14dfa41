/*
 * Shows one self-assessment question inside TableSelfActivity, taking the current question from
 * the TableSelfViewModel it shares with the activity. onCreateView binds the layout, fetches the
 * view model and then builds the page: a choice widget picked by question type, plus previous and
 * next buttons. A selection that can be submitted is posted at once, and the activity moves
 * forward only if the reply holds another question. The previous button loads the question before
 * this one before the activity steps back. On the last question the button reads "finish" and
 * hands the answer to the activity instead of posting it here.
 */
package com.gardatra.depressiondetection.tables.self

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentQuestionSelf2Binding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.OneQuestionAnswer
import com.gardatra.depressiondetection.model.entity.Question
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import com.gardatra.depressiondetection.widget.question.singlechoice.SingleChoiceWidget
import com.gardatra.depressiondetection.widget.question.singlechoice.SpecialSelectWidget
import kotlinx.coroutines.async

class QuestionFragment : Fragment() {

    /**
     * Scoped to the activity rather than the fragment, so every question page reads and updates
     * the same question state.
     */
    lateinit var viewModel: TableSelfViewModel
    private lateinit var binding: FragmentQuestionSelf2Binding
    /**
     * Starts false; the observer turns it into the button label, and the next-button click reads
     * it to choose between finishing and posting.
     */
    private val showFinish = MutableLiveData(false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuestionSelf2Binding.inflate(inflater)
        // Must run before initViews, which reads viewModel.question.
        initViewModel()
        initViews()
        return binding.root
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TableSelfViewModel::class.java)
    }

    private fun initViews() {
        // Registered before the value is set below, so the first value already updates the label.
        showFinish.observe(viewLifecycleOwner) {
            binding.btNext.text = if (it) getString(R.string.finish) else getString(R.string.next_question)
        }

        // With no current question, the page stays blank and neither button gets a click handler.
        val question: Question = viewModel.question ?: return
        showFinish.value = question.isEnd || question.isLastQuestion(tableActivity().tableInfo.code)

        // Question ids start at zero, so id 0 is shown as "1、".
        binding.title.text = "${question.id + 1}、" + question.title

        when {
            question.isSingleChoice() -> {
                binding.questionContainer.addView(
                    SingleChoiceWidget(
                        requireContext(),
                        question,
                        { choice, submit ->
                            initViewsOnSubmitStateChange(question, choice, submit)
                        },
                        {
                            // Offsets are measured from the top of the scroll content, assuming
                            // 24dp above the title and 12dp between the title and the widget; at
                            // density 1 with a 60px title and an option at top 200 and bottom 260,
                            // this gives 296 and 356.
                            val selectToTitle =
                                SizeUtils.dp2px(24F) + binding.title.height + SizeUtils.dp2px(12F) + it.top
                            val selectEndToTitle =
                                SizeUtils.dp2px(24F) + binding.title.height + SizeUtils.dp2px(12F) + it.bottom

                            val scrollY = binding.scrollView.scrollY
                            val height = binding.scrollView.height
                            LogUtils.e(selectToTitle, selectEndToTitle, scrollY, height)
                            // Scroll so that the selected option's bottom edge becomes visible
                            if (selectEndToTitle - height - scrollY > 0) {
                                binding.scrollView.scrollTo(0, selectEndToTitle - height)
                            }
                        }
                    )
                )
            }

            question.isSpecialSelect() -> {
                binding.questionContainer.addView(
                    SpecialSelectWidget(
                        requireContext(), question
                    ) { choice, submit ->
                        initViewsOnSubmitStateChange(question, choice, submit)
                    }
                )
            }
        }

        // Previous is disabled only on the first question (id 0).
        binding.btPre.isEnabled = question.id > 0
        binding.btNext.isEnabled = question.canSubmit()

        binding.btPre.onClick(scope = lifecycleScope) {
            toPrePage()
        }

        binding.btNext.onClick(scope = lifecycleScope) {
            // The finish path returns silently if there is no session or no next table, and it
            // hands the answer to the activity rather than posting it through answer().
            if (showFinish.value == true) {
                val sessionId = AppViewModel.get().sessionId() ?: return@onClick
                val table = AppViewModel.get().next() ?: return@onClick
                val answer = OneQuestionAnswer(
                    sessionId = sessionId,
                    id = question.id,
                    tableCode = table.code,
                    form = question.form
                )
                tableActivity().finishTable(answer)
            } else {
                answer()
            }
        }
    }

    /**
     * Each widget reports both flags on every change; the answer is posted automatically only when
     * both are true.
     */
    private fun initViewsOnSubmitStateChange(question: Question, hasChoice: Boolean, canSubmit: Boolean)  {
        binding.btNext.isEnabled = canSubmit
        // This is recomputed on every selection change using both flags.
        showFinish.value = question.isEnd || question.isLastQuestion(tableActivity().tableInfo.code)
        if (canSubmit && hasChoice) {
            answer()
        }
    }

    private fun tableActivity(): TableSelfActivity = requireActivity() as TableSelfActivity

    /**
     * Posts the current question's form and asks the view model for question id + 1 in a single
     * call.
     */
    private fun answer() {
        val sessionId = AppViewModel.get().sessionId() ?: return
        val question = viewModel.question ?: return
        val table = AppViewModel.get().next() ?: return
        val answer = OneQuestionAnswer(
            sessionId = sessionId,
            id = question.id,
            tableCode = table.code,
            form = question.form
        )
        ui {
            //获取新问题
            val response = async {
                viewModel.postQuestionAndGetNext(
                    answer = answer,
                    sessionId = sessionId,
                    tableCode = table.code,
                    questionId = question.id + 1
                )
            }
            // Dismissing the dialog cancels the request; await then throws CancellationException,
            // so the lines after it don't run.
            LoadingDialogUtils.show(childFragmentManager) { response.cancel() }
            val value = response.await()
            LoadingDialogUtils.cancel()
            when (value) {
                is Results.Success<*> -> {
                    // A success whose data is not a Question, or has no further question, leaves
                    // the page where it is.
                    if ((value.data as? Question)?.hasQuestion() == true) {
                        tableActivity().toNextPage()
                    }
                }
                else -> FToastUtils.showShort(value.error())
            }
        }
    }

    /**
     * Loads question id - 1 first and tells the activity to step back only once that load
     * succeeds; any failure shows its error as a toast.
     */
    private fun toPrePage() {
        val sessionId = AppViewModel.get().sessionId() ?: return
        val question = viewModel.question ?: return
        val table = AppViewModel.get().next() ?: return
        ui {
            val response = async {
                viewModel.getTableQuestion(
                    sessionId = sessionId,
                    tableCode = table.code,
                    questionId = question.id - 1
                )
            }
            LoadingDialogUtils.show(childFragmentManager) { response.cancel() }
            val request = response.await()
            LoadingDialogUtils.cancel()
            when (request) {
                is Results.Success -> tableActivity().toPrePage()
                else -> FToastUtils.showShort(request.error())
            }
        }
    }
}
