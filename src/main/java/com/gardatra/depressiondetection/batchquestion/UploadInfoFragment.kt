/*
 * Collects personal details for a batch questionnaire. It shows only the input rows whose keys
 * appear in the shared AppViewModel info map and pre-fills them from that map. It checks each
 * requested field and then uploads the answers through the activity-scoped BatchQuestionViewModel.
 * The three spinner listeners keep the gender, education and marriage fields current. uploadInfo
 * reads those fields together with the text views, so a field absent from the info map is sent as
 * null and never validated.
 */
package com.gardatra.depressiondetection.batchquestion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentUploadInfoBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.BatchQuestionResult
import com.gardatra.depressiondetection.model.entity.BatchQuestions
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import kotlinx.coroutines.async
import java.util.Calendar

class UploadInfoFragment : Fragment() {

    private lateinit var binding: FragmentUploadInfoBinding
    lateinit var viewModel: BatchQuestionViewModel
    /**
     * Rows are revealed by the position of each info key in BatchQuestions.personalInfos, so the
     * order of this list has to match that list's order.
     */
    private lateinit var views: List<View>

    /**
     * Position 0 holds the placeholder prompt, and the listeners treat that position as no choice.
     * The same layout applies to educations and marriages.
     */
    private val genders: List<String> by lazy {
        listOf(getString(R.string.please_selected), getString(R.string.male), getString(R.string.female))
    }
    private val educations: List<String> by lazy {
        listOf(getString(R.string.please_selected), getString(R.string.no_education), getString(R.string.primary), getString(R.string.junior), getString(R.string.high), getString(R.string.secondary_specialized), getString(R.string.high_specialized), getString(R.string.undergraduate), getString(R.string.graduate))
    }

    private val marriages: List<String> by lazy {
        listOf(getString(R.string.please_selected), getString(R.string.not_married), getString(R.string.married), getString(R.string.divorce), getString(R.string.widowed), getString(R.string.separation))
    }

    /**
     * These hold the chosen label, or the value from the info map. They are null before anything
     * sets them and "" when the placeholder is picked, and uploadInfo rejects both as missing.
     */
    var gender: String? = null
    var education: String? = null
    var marriage: String? = null

    override fun onResume() {
        super.onResume()
        // Resets the shared currentPosition to 0 every time this page becomes visible again.
        viewModel.currentPosition.value = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUploadInfoBinding.inflate(inflater)
        // The model is scoped to the activity, so this fragment shares its state with the rest of
        // the hosting activity.
        viewModel = ViewModelProvider(requireActivity()).get(BatchQuestionViewModel::class.java)

        views = arrayOf(binding.llIdentifier, binding.llName, binding.llBirthday, binding.llGender, binding.llEducation, binding.llMarriage).asList()

        // With no batchQuestions or info map, the view returns early with no adapters, picker or
        // button handler attached.
        val info = AppViewModel.get().batchQuestions?.info ?: return binding.root
        for ((key, _) in info.entries) {
            // Keys that are not in personalInfos give -1 and are skipped. For example, a key at
            // index 2 reveals views[2], the birthday row.
            val index = BatchQuestions.personalInfos.indexOf(key)
            if (index != -1) {
                views[index].setVisibility(View.VISIBLE)
            }
        }

        // gender
        val genderAdapter = SpinnerArrayAdapter(requireContext(), R.layout.item_spinner, R.id.textView, genders, 0)
        binding.spinnerGender.adapter = genderAdapter
        binding.spinnerGender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
            ) {
                // Selecting the placeholder stores "" rather than the prompt text, so the required
                // check in uploadInfo still fails for it.
                gender = if (position == 0) "" else genders[position]
                if (position == 0) {
                    view?.alpha = 0.2f
                }
                // Hides the item's image and blackens its text, then hands the position to the
                // adapter's selected property. The education and marriage listeners repeat this
                // pattern.
                view?.findViewById<ImageView>(R.id.imageView)?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.textView)?.setTextColor(getColor(R.color.black))
                genderAdapter.selected = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
        binding.spinnerGender.setPopupBackgroundResource(R.drawable.rectangle_16dp_white)

        // birthday
        binding.tvBirthday1.setOnClickListener {
            // The picker shows only year and month columns, and the range ends at the current
            // date, so a future month cannot be picked.
            TimePickerBuilder(requireContext()) { date, _ ->
                val year = date.year + 1900
                val month = String.format("%02d", date.month + 1)
                binding.tvBirthday1.text = "${year}-${month}"
            }.setType(booleanArrayOf(true, true, false, false, false, false))
                    .setRangDate(null, Calendar.getInstance())
                    .setSubmitColor(getColor(R.color.colorAccent))
                    .setCancelColor(getColor(R.color.colorAccent))
                    .build()
                    .show()
        }

        // education
        val educationAdapter = SpinnerArrayAdapter(requireContext(), R.layout.item_spinner, R.id.textView, educations, 0)
        binding.spinnerEducation.adapter = educationAdapter
        binding.spinnerEducation.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                education = if (position == 0) "" else educations[position]
                if (position == 0) {
                    view?.alpha = 0.2f
                }
                view?.findViewById<ImageView>(R.id.imageView)?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.textView)?.setTextColor(getColor(R.color.black))
                educationAdapter.selected = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
        binding.spinnerEducation.setPopupBackgroundResource(R.drawable.rectangle_16dp_white)

        // marriageAdapter
        val marriageAdapter = SpinnerArrayAdapter(requireContext(), R.layout.item_spinner, R.id.textView, marriages, 0)
        binding.spinnerMarriage.adapter = marriageAdapter
        binding.spinnerMarriage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                marriage = if (position == 0) "" else marriages[position]
                if (position == 0) {
                    view?.alpha = 0.2f
                }
                view?.findViewById<ImageView>(R.id.imageView)?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.textView)?.setTextColor(getColor(R.color.black))
                marriageAdapter.selected = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // do nothing
            }
        }
        binding.spinnerMarriage.setPopupBackgroundResource(R.drawable.rectangle_16dp_white)

        // The handler runs in the fragment's lifecycleScope.
        binding.btNext.onClick(scope = lifecycleScope) {
            uploadInfo()
        }

        // Runs after the adapters are set, so setSelection has entries to select.
        fillInfos()

        return binding.root
    }

    /**
     * Copies saved answers back into the form. A spinner value that is not one of the listed
     * labels is still stored in its field, but the spinner's selection is not moved.
     */
    private fun fillInfos() {
        val info = AppViewModel.Companion.get().batchQuestions?.info ?: return
        info["name"]?.let {
            binding.etName.setText(it)
        }
        info["gender"]?.let {
            gender = it
            val index = genders.indexOf(it)
            if (index != -1) {
                binding.spinnerGender.setSelection(index)
            }
        }
        info["birthday"]?.let {
            binding.tvBirthday1.text = it
        }
        info["education"]?.let {
            education = it
            val index = educations.indexOf(it)
            if (index != -1) {
                binding.spinnerEducation.setSelection(index)
            }
        }
        info["maritalStatus"]?.let {
            marriage = it
            val index = marriages.indexOf(it)
            if (index != -1) {
                binding.spinnerMarriage.setSelection(index)
            }
        }
        info["identifier"]?.let {
            binding.etIdentifier.setText(it)
        }
    }

    /**
     * Validates the fields in order: identifier, name, gender, birthday, education, then marital
     * status. The first failure shows a toast and returns from the whole method, because the
     * returns inside let exit uploadInfo itself.
     */
    private fun uploadInfo() {
        val info = AppViewModel.get().batchQuestions?.info ?: return

        // The identifier is checked only when the info map asks for it; otherwise it is sent as
        // null.
        val identifier = binding.etIdentifier.text.toString().let {
            if (info.containsKey("identifier")) {
                val result = BatchQuestions.checkIdentifier(it)
                if (!result.isOk()) {
                    FToastUtils.showShort(result.error())
                    return
                }
                it
            } else {
                null
            }
        }

        val name = binding.etName.text.toString().let {
            if (info.containsKey("name")) {
                val result = BatchQuestions.checkName(it)
                if (!result.isOk()) {
                    FToastUtils.showShort(result.error())
                    return
                }
                it
            } else {
                null
            }
        }


        // The check reads the gender field rather than the spinner, so a value taken from the info
        // map counts as answered.
        if (gender.isNullOrEmpty() && info.containsKey("gender")) {
            FToastUtils.showShort(R.string.gender_null)
            return
        }

        // The birthday text comes either from the picker or from fillInfos. It must be non-empty
        // only when "birthday" is requested.
        val birthday = binding.tvBirthday1.text.toString().let {
            if (info.containsKey("birthday")) {
                if (it.isEmpty()) {
                    FToastUtils.showShort(R.string.birthday_null)
                    return
                }
                it
            } else {
                null
            }
        }

        if (education.isNullOrEmpty() && info.containsKey("education")) {
            FToastUtils.showShort(R.string.education_null)
            return
        }

        if (marriage.isNullOrEmpty() && info.containsKey("maritalStatus")) {
            FToastUtils.showShort(R.string.marriage_null)
            return
        }

        ui {
            // Without a session id, the deferred completes with an error result and
            // viewModel.uploadInfo is never called.
            val loadDeferred = async {
                val sessionId = AppViewModel.get().sessionId()?.let {
                    it
                } ?: return@async IResults.e("sessionId null")

                // The map sends all six keys every time, with null for fields the info map did not
                // request.
                val result = BatchQuestionResult(
                    sessionId, mapOf<String, String?>(
                        "name" to name,
                        "gender" to gender,
                        "birthday" to birthday,
                        "education" to education,
                        "maritalStatus" to marriage,
                        "identifier" to identifier
                    )
                )
                viewModel.uploadInfo(result)
            }
            // Cancelling the loading dialog cancels the deferred. await then throws
            // CancellationException, so neither the dialog cancel below nor the result handling
            // runs.
            LoadingDialogUtils.show(childFragmentManager, true) {
                loadDeferred.cancel()
            }
            val response = loadDeferred.await()
            // The dialog is closed before branching on the outcome, so it is dismissed for both
            // success and error.
            LoadingDialogUtils.cancel()
            if (response.isOk()) {
                // Only a successful upload moves on to the first instruction page. On failure the
                // user stays on this form.
                hostActivity().toInstruction1Page()
            } else {
                FToastUtils.showShort(response.error())
            }
        }

    }

    /**
     * The cast throws if this fragment is hosted by any activity other than BatchQuestionActivity.
     */
    private fun hostActivity(): BatchQuestionActivity {
        return requireActivity() as BatchQuestionActivity
    }

}
