/*
 * Hosts the result flow in one container. On a fresh start it adds WaitFragment when AppViewModel
 * says a report should be displayed, and FinishFragment otherwise. toResultPage later swaps in
 * ResultFragment. showBack exposes a back control that goes through onBackPressed, which returns
 * to MainActivity at page 0 and closes this screen.
 */
package com.gardatra.depressiondetection.result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityResultBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.main.MainActivity
import com.gardatra.depressiondetection.tables.self.TableSelfViewModel
import com.gardatra.depressiondetection.utils.UiUtil

class ResultActivity : AppCompatActivity() {

    private lateinit var binding: ActivityResultBinding
    private val viewModel: TableSelfViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, 0)
        binding = ActivityResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A recreated activity (non-null saved state) is closed instead of rebuilt, so the first
        // fragment is added only on the first creation.
        if (savedInstanceState == null) {
            if (AppViewModel.get().displayReport()) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, WaitFragment())
                    .commitAllowingStateLoss()
            } else {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.container, FinishFragment())
                    .commitAllowingStateLoss()
            }
        } else finish()
    }

    fun toResultPage() {
        // Uses replace rather than add so the wait or finish fragment leaves the container;
        // nothing is put on the back stack.
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit
            )
            .replace(R.id.container, ResultFragment())
            .commitAllowingStateLoss()
    }

    fun showBack() {
        binding.tvBack.visibility = View.VISIBLE
        // The back control stays hidden until this is called; its click reuses onBackPressed, so
        // both exits behave the same.
        binding.tvBack.onClickInActivity {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        MainActivity.launch(this)
        AppViewModel.get().toPage(page = 0)
        finish()
    }

    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, ResultActivity::class.java))
        }
    }
}
