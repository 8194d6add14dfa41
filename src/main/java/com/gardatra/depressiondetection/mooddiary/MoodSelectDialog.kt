/*
 * Shows a full-width dialog with the given date and its weekday, and lets the user pick one of
 * five moods. selectedMood starts from the mood passed in and is shared by the click handlers and
 * updateBg. updateBg highlights the chosen row and enables the action button only when a mood is
 * set. The close icon dismisses the dialog and then calls onCancel. The action button hands the
 * mood to onNext and leaves the dialog open.
 */
package com.gardatra.depressiondetection.mooddiary

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.DialogSelectMoodBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.model.entity.MoodDiary
import com.gardatra.depressiondetection.model.entity.chineseWeekDays
import java.util.Calendar

class MoodSelectDialog(
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,
    val mood: String? = null,
    private val onCancel: () -> Unit = {},
    private val onNext: (mood: String) -> Unit = {}
) : DialogFragment() {

    // A null value means nothing is chosen yet, which keeps the action button disabled.
    private var selectedMood: String? = mood

    private lateinit var binding: DialogSelectMoodBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        dialog?.let {
            // This runs in onStart, after the dialog's window exists, so the width and background
            // changes take effect. The transparent background lets the layout's own background
            // show.
            it.window!!.apply {
                attributes = attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setWindowAnimations(R.style.NoAnimationDialog)
            }
            // Back presses and outside taps do not close the dialog; only the close icon does.
            it.setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogSelectMoodBinding.inflate(inflater, container, false)

        val calendar: Calendar = Calendar.getInstance()
        // Calendar months are zero-based, so month 5 becomes index 4.
        calendar.set(year, month - 1, day)

        // DAY_OF_WEEK gives 1 for Sunday through 7 for Saturday, and that value is used directly
        // as the index into chineseWeekDays.
        val weekDay: Int = calendar.get(Calendar.DAY_OF_WEEK)
        // %02d pads to two digits, so month 3, day 7 prints as 03月07日.
        binding.tvTime.text =
            String.format("%02d月%02d日 %s", month, day, chineseWeekDays[weekDay])

        // Applies the preselected mood before any click.
        updateBg()
        binding.llVerySad.onClick(scope = lifecycleScope) {
            selectedMood = MoodDiary.moodVerySad
            updateBg()
        }
        binding.llSad.onClick(scope = lifecycleScope) {
            selectedMood = MoodDiary.moodSad
            updateBg()
        }
        binding.llCalm.onClick(scope = lifecycleScope) {
            selectedMood = MoodDiary.moodCalm
            updateBg()
        }
        binding.llHappy.onClick(scope = lifecycleScope) {
            selectedMood = MoodDiary.moodHappy
            updateBg()
        }
        binding.llVeryHappy.onClick(scope = lifecycleScope) {
            selectedMood = MoodDiary.moodVeryHappy
            updateBg()
        }

        binding.ivClose.onClick(scope = lifecycleScope) {
            dismiss()
            onCancel.invoke()
        }
        binding.action.onClick(scope = lifecycleScope) {
            // selectedMood is non-null here because updateBg disables the button while it is null.
            onNext.invoke(selectedMood!!)
        }

        return binding.root
    }

    // Clears all five rows and then marks the matching one. A mood string that matches no constant
    // leaves every row cleared but still enables the action button.
    private fun updateBg() {
        binding.action.isEnabled = selectedMood != null

        binding.llVerySad.background = null
        binding.llSad.background = null
        binding.llCalm.background = null
        binding.llHappy.background = null
        binding.llVeryHappy.background = null

        when (selectedMood) {
            MoodDiary.moodVerySad -> binding.llVerySad.setBackgroundResource(R.drawable.bg_selected_mood)
            MoodDiary.moodSad -> binding.llSad.setBackgroundResource(R.drawable.bg_selected_mood)
            MoodDiary.moodCalm -> binding.llCalm.setBackgroundResource(R.drawable.bg_selected_mood)
            MoodDiary.moodHappy -> binding.llHappy.setBackgroundResource(R.drawable.bg_selected_mood)
            MoodDiary.moodVeryHappy -> binding.llVeryHappy.setBackgroundResource(R.drawable.bg_selected_mood)
        }

    }
}
