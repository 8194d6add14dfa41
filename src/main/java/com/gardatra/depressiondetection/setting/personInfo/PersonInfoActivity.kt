/*
 * Shows the user's profile and lets the user edit it. On create, the code sets up the screen and
 * subscribes to UserProfileManager.userProfileLive, then calls getUserProfileFromWeb inside io.
 * Each profile it receives fills the five text rows and is kept in userProfile. Gender, education
 * and marital status are picked from bottom menus, and birthday from a year-month picker. Each
 * choice passes a copy of userProfile, with one field changed, to
 * UserProfileManager.updateUserProfile inside io. Tapping the name row opens ChangeNameActivity.
 */
package com.gardatra.depressiondetection.setting.personInfo

import android.content.Intent
import android.os.Bundle
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityPersonInfoBinding
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.UserProfile
import com.gardatra.depressiondetection.model.entity.UserProfileManager
import com.gardatra.depressiondetection.utils.GSON
import com.kongzue.dialogx.dialogs.BottomMenu
import java.util.Calendar
import androidx.appcompat.app.AppCompatActivity

class PersonInfoActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPersonInfoBinding
    /**
     * Starts with id 0 and every other field null, so an edit made before any profile arrives is
     * built on these values.
     */
    var userProfile = UserProfile(0, null, null, null, null, null)

    /**
     * The lists are lazy because getString needs the Activity's resources. They are built on first
     * use, which comes after onCreate.
     */
    private val genders by lazy {
        listOf(getString(R.string.male), getString(R.string.female))
    }
    private val educations by lazy {
        listOf(
            getString(R.string.no_education), getString(R.string.primary), getString(R.string.junior),
            getString(R.string.high), getString(R.string.secondary_specialized),
            getString(R.string.high_specialized), getString(R.string.undergraduate),
            getString(R.string.graduate)
        )
    }
    private val marriages by lazy {
        listOf(
            getString(R.string.not_married),
            getString(R.string.married),
            getString(R.string.divorce),
            getString(R.string.widowed),
            getString(R.string.separation),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPersonInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The observer and click handlers are set up before the profile fetch starts.
        initView()
        //获取用户信息
        io { UserProfileManager.getUserProfileFromWeb() }
    }

    private fun initView() {
        binding.ivBack.onClickInActivity { onBackPressed() }

        UserProfileManager.userProfileLive.observe(this) {
            LogUtils.e(GSON.ins.toJson(it), it?.id)

            // A null emission keeps the earlier cached profile, but every row then shows the
            // not-set text.
            if (it != null)
                userProfile = it

            val nameStr = it?.nameStr() ?: getString(R.string.not_set)
            val genderStr = it?.genderStr() ?: getString(R.string.not_set)
            val birthdayStr = it?.birthdayStr() ?: getString(R.string.not_set)
            val educationStr = it?.educationStr() ?: getString(R.string.not_set)
            val maritalStatus = it?.maritalStatusStr() ?: getString(R.string.not_set)

            binding.tvName.setText(nameStr)
            binding.tvGender.setText(genderStr)
            binding.tvBirthday.setText(birthdayStr)
            binding.tvEducation.setText(educationStr)
            binding.tvMarriage.setText(maritalStatus)
        }

        binding.name.onClickInActivity {
            startActivity(Intent(this, ChangeNameActivity::class.java))
        }

        binding.gender.onClickInActivity { changeGender() }
        binding.birthday.onClickInActivity { changeBirthday() }
        binding.education.onClickInActivity { changeEducation() }
        binding.marriage.onClickInActivity { changeMarriage() }
    }

    private fun changeGender() {
        // The tapped label text is stored, not its index. So the saved gender value is whatever
        // the current locale's string for that item is.
        BottomMenu.show(genders).setMessage("")
            .setOnMenuItemClickListener { dialog, text, index ->
                io { UserProfileManager.updateUserProfile(userProfile.copy(gender = text.toString())) }
                false
            }
    }

    private fun changeBirthday() {
        val build = TimePickerBuilder(this) { date, view ->
            io {
                // Date.year counts from 1900 and Date.month from 0. For example, March 1990 gives
                // year 90 and month 2, which is saved as "1990-03".
                val year = date.year + 1900
                val month = String.format("%02d", date.month + 1)
                UserProfileManager.updateUserProfile(userProfile.copy(birthday = "$year" + "-" + "$month"))
            }
        }
            .setType(booleanArrayOf(true, true, false, false, false, false))
            .setRangDate(null, Calendar.getInstance())
            .setSubmitColor(getColor(R.color.colorAccent))
            .setCancelColor(getColor(R.color.colorAccent)).build()
        build.show()
    }

    /**
     * As with gender, the chosen education label is stored as plain text.
     */
    private fun changeEducation() {
        BottomMenu.show(educations).setMessage("")
            .setOnMenuItemClickListener { dialog, text, index ->
                io { UserProfileManager.updateUserProfile(userProfile.copy(education = text.toString())) }
                false
            }
    }

    /**
     * The marital status label text is copied into maritalStatus, and the rest of the cached
     * profile is kept.
     */
    private fun changeMarriage() {
        BottomMenu.show(marriages).setMessage("")
            .setOnMenuItemClickListener { dialog, text, index ->
                io { UserProfileManager.updateUserProfile(userProfile.copy(maritalStatus = text.toString())) }
                false
            }
    }
}
