/*
 * Shows a personal-info form whose rows and checks follow the column list in the activity-scoped
 * HomeViewModel's uncompletedTables, and uploads what the user enters. onCreateView reveals only
 * the requested rows, binds the three spinners to their option lists, wires the next button and
 * then calls fillInfos to pre-fill saved values. The spinner listeners keep gender, education and
 * marriage up to date, and uploadInfo reads those fields together with the text inputs. On the
 * button press, uploadInfo validates the required fields, uploads under a cancellable loading
 * dialog and then moves the host HomeActivity to its next page.
 */
package com.gardatra.depressiondetection.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentUploadInfoBinding
import com.gardatra.depressiondetection.entity.IResults
import com.gardatra.depressiondetection.entity.UncompletedTables
import com.gardatra.depressiondetection.entity.UploadInfoRequest
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import kotlinx.coroutines.async

class UploadInfoFragment : Fragment() {

    private lateinit var binding: FragmentUploadInfoBinding
    private lateinit var viewModel: HomeViewModel
    /**
     * Filled in the order name, age, gender, education, marriage, identifier, because an index
     * taken from UncompletedTables.personalInfos is used directly as an index into this list.
     */
    private lateinit var views: List<View>

    /**
     * Position 0 of each option list is the placeholder entry, which the listeners treat as no
     * choice. The lists are lazy because getString needs the fragment to be attached.
     */
    private val genders by lazy { listOf(getString(R.string.please_selected), getString(R.string.male), getString(R.string.female)) }
    private val educations by lazy {
        listOf(
            getString(R.string.please_selected),
            getString(R.string.no_education),
            getString(R.string.primary),
            getString(R.string.junior),
            getString(R.string.high),
            getString(R.string.secondary_specialized),
            getString(R.string.high_specialized),
            getString(R.string.undergraduate),
            getString(R.string.graduate)
        )
    }
    private val marriages by lazy {
        listOf(
            getString(R.string.please_selected),
            getString(R.string.not_married),
            getString(R.string.married),
            getString(R.string.divorce),
            getString(R.string.widowed),
            getString(R.string.separation)
        )
    }
    /**
     * Hold the label of the chosen spinner entry. Each is null until its listener first fires and
     * is "" while the placeholder is selected, so uploadInfo tests them with isNullOrEmpty.
     */
    var gender: String? = null
    var education: String? = null
    var marriage: String? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUploadInfoBinding.inflate(inflater)

        // Scoped to the activity, so the uncompletedTables and session read here are the ones the
        // host activity holds.
        viewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        views = listOf(binding.llName, binding.llAge, binding.llGender, binding.llEducation, binding.llMarriage, binding.llIdentifier)

        viewModel.run {

            // If uncompletedTables or its personalInfoCol is null, nothing below runs: no row is
            // revealed, the spinners get no adapter and the button gets no handler.
            uncompletedTables?.let { ut ->
                ut.personalInfoCol?.let { it ->
                    for (s in it) {
                        // A column that is not in personalInfos is ignored. For example, a column
                        // found at index 2 reveals views[2], which is llGender.
                        val indexOf = UncompletedTables.personalInfos.indexOf(s)
                        if (indexOf != -1) {
                            views[indexOf].visibility = View.VISIBLE
                        }
                    }

                    binding.spinnerGender.adapter = ArrayAdapter(requireContext(), R.layout.item_spinner, genders)
                    binding.spinnerGender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            // The value stored is the localized label itself, for example
                            // genders[1] for position 1. The placeholder stores "" and its row
                            // view is dimmed to 0.4 alpha.
                            gender = if (position == 0) "" else genders[position]
                            if (position == 0) {
                                view?.alpha = 0.4F
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }

                    }

                    binding.spinnerEducation.adapter = ArrayAdapter(requireContext(), R.layout.item_spinner, educations)
                    binding.spinnerEducation.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            education = if (position == 0) "" else educations[position]
                            if (position == 0) {
                                view?.alpha = 0.4F
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }

                    }
                    binding.spinnerMarriage.adapter = ArrayAdapter(requireContext(), R.layout.item_spinner, marriages)
                    binding.spinnerMarriage.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                            marriage = if (position == 0) "" else marriages[position]
                            if (position == 0) {
                                view?.alpha = 0.4F
                            }
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {

                        }

                    }

                    // Pressing the button runs the validation and upload in uploadInfo.
                    binding.btNext.onClick(scope = lifecycleScope) { uploadInfo() }

                    // Called after the adapters are set, so setSelection has entries to select,
                    // and the listeners above update the gender, education and marriage fields.
                    fillInfos()
                }


            }
        }
        return binding.root
    }

    /**
     * Pre-fills the inputs from saved personalInfo. An age of 0 counts as unset and leaves the
     * field empty. Spinner values are matched by exact string against the localized labels, so a
     * value not in the list leaves the placeholder selected.
     */
    private fun fillInfos() {
        viewModel.uncompletedTables?.let { ut ->
            ut.personalInfo?.let {
                val name = it.name
                if (name != null) {
                    binding.etName.setText(name)
                }
                val age = it.age
                if (age != null && age != 0) {
                    binding.etAge.setText(age.toString())
                }
                val identifier = it.identifier
                if (identifier != null) {
                    binding.etIdentifier.setText(identifier)
                }
                val gender = it.gender
                if (gender != null) {
                    val indexOf = genders.indexOf(gender)
                    if (indexOf != -1) {
                        binding.spinnerGender.setSelection(indexOf)
                    }
                }
                val education = it.education
                if (education != null) {
                    val indexOf = educations.indexOf(education)
                    if (indexOf != -1) {
                        binding.spinnerEducation.setSelection(indexOf)
                    }
                }
                val maritalStatus = it.maritalStatus
                if (maritalStatus != null) {
                    val indexOf = marriages.indexOf(maritalStatus)
                    if (indexOf != -1) {
                        binding.spinnerMarriage.setSelection(indexOf)
                    }
                }
            }
        }
    }

    /**
     * Checks run in this order: identifier, name, age, education, marital status, gender. The
     * first missing one shows its toast and returns without uploading. Identifier, name and age
     * are sent as null when their column is not requested. Education, marriage and gender are sent
     * as they currently stand either way.
     */
    private fun uploadInfo() {

        viewModel.uncompletedTables?.let { ut ->

            ut.personalInfoCol?.let { col ->
                var identifier: String? = null
                if (col.contains("identifier")) {
                    identifier = binding.etIdentifier.text.toString()
                    if (identifier.isEmpty()) {
                        ToastUtils.showShort(R.string.identifier_null)
                        return
                    }
                }

                var name: String? = null
                if (col.contains("name")) {
                    name = binding.etName.text.toString()
                    if (name.isEmpty()) {
                        ToastUtils.showShort(R.string.name_null)
                        return
                    }
                }

                // The age text is always parsed but is only used when "age" is requested. Text
                // such as "" or "12a" parses to null and fails that check, while "34" becomes 34.
                val age = binding.etAge.text.toString().toIntOrNull()
                var age2: Int? = null
                if (col.contains("age")) {
                    if (age == null) {
                        ToastUtils.showShort(R.string.age_null)
                        return
                    }
                    age2 = age
                }

                if (education.isNullOrEmpty() && col.contains("education")) {
                    ToastUtils.showShort(R.string.education_null)
                    return
                }
                if (marriage.isNullOrEmpty() && col.contains("maritalStatus")) {
                    ToastUtils.showShort(R.string.marriage_null)
                    return
                }
                if (gender.isNullOrEmpty() && col.contains("gender")) {
                    ToastUtils.showShort(R.string.gender_null)
                    return
                }
                ui {
                    // A missing session ID yields an error result without calling uploadInfo, and
                    // that error is shown through the toast below.
                    val request = async {
                        val sessionId = viewModel.sessionId() ?: return@async IResults.e("sessionId null")
                        viewModel.uploadInfo(UploadInfoRequest(identifier, name, age2, education, marriage, gender, sessionId))
                    }
                    // Dismissing the dialog cancels the request. await then throws
                    // CancellationException, so the navigation and toast steps are skipped.
                    LoadingDialogUtils.show(childFragmentManager, true) {
                        request.cancel()
                    }
                    val results = request.await()
                    LoadingDialogUtils.cancel()
                    if (results.isOk) {
                        // Only a configFixed of exactly 1 leads to the test-to-do page. A null or
                        // any other value leads to the select page.
                        if (ut.configFixed != null && ut.configFixed == 1) {
                            hostActivity().toTodoTestPage()
                        } else {
                            hostActivity().toSelectPage()
                        }
                    } else {
                        // A failed upload shows the error from the result and leaves the user on
                        // the form.
                        ToastUtils.showShort(results.error())
                    }
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by an activity other than
     * HomeActivity.
     */
    fun hostActivity() = requireActivity() as HomeActivity
}
