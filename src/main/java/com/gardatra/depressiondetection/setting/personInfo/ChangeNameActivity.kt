/*
 * Lets the user edit their profile name. It loads the stored local profile, fills the name field
 * with it, and on save checks the typed name with BatchQuestions.checkName. A valid name is
 * written back as a copy of the loaded profile and the screen closes. An invalid one shows the
 * check's error as a short toast and leaves the screen open.
 */
package com.gardatra.depressiondetection.setting.personInfo

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.databinding.ActivityChangeNameBinding
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.extentions.waitIO
import com.gardatra.depressiondetection.model.entity.BatchQuestions
import com.gardatra.depressiondetection.model.entity.UserProfile
import com.gardatra.depressiondetection.model.entity.UserProfileManager
import com.gardatra.depressiondetection.utils.FToastUtils

class ChangeNameActivity : AppCompatActivity() {

    lateinit var binding: ActivityChangeNameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeNameBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        ui {
            // If no local profile is stored, a blank profile with id 0 is used instead, so saving
            // writes a profile whose only set field is the name.
            val userProfile = waitIO { UserProfileManager.getUserProfileFromLocal() } ?: UserProfile(0, null, null, null, null, null)
            binding.etName.setText(userProfile.name)
            binding.ivSave.onClickInActivity {
                val name = binding.etName.text.toString()
                val results = BatchQuestions.checkName(name)
                if (results.isOk()) {
                    io {
                        // copy keeps every other field of the loaded profile and replaces only the
                        // name.
                        UserProfileManager.updateUserProfile(userProfile.copy(name = name))
                    }
                    finish()
                } else {
                    FToastUtils.showShort(results.error())
                }
            }
        }
        binding.ivBack.onClickInActivity {
            onBackPressed()
        }
    }
}
