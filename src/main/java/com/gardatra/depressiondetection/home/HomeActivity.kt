/*
 * Hosts one container in which pages are stacked as fragments, plus a self-center link. onCreate
 * sets the bar colour, inflates the layout, wires the link to open SelfCenterActivity with data
 * from the view model, and adds StartFragment on first creation only. The other methods each add
 * one page with slide animations and commit allowing state loss. The "to" variants push onto the
 * back stack so Back removes them; the "start" variants do not.
 */
package com.gardatra.depressiondetection.home

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityHomeBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.utils.UiUtil

class HomeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityHomeBinding
    /**
     * Read at tap time, so the link passes whatever the view model holds at that moment.
     */
    private val viewModel: HomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, getColor(R.color.colorAccent))
        // binding is lateinit, so the click wiring below and enableSelfCenterTv need it assigned
        // first.
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvSelfCenter.onClickInActivity {
            SelfCenterActivity.launch(
                this,
                viewModel.uncompletedTables?.accountType(),
                viewModel.historyBatches
            )
        }
        // After recreation the fragment manager restores its fragments itself, so adding again
        // would stack a second StartFragment.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(R.id.container, StartFragment())
            .commit()
    }

    /**
     * add keeps the earlier page underneath. Without a back stack entry, Back does not remove this
     * page.
     */
    public fun startInfoPage() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
            )
            .add(R.id.container, UploadInfoFragment())
            .commitAllowingStateLoss()
    }

    /**
     * Same transaction as toTodoTestPage but with no back stack entry.
     */
    public fun startTodoTestPage() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
            )
            .add(R.id.container, TodoTestFragment())
            .commitAllowingStateLoss()
    }

    /**
     * The last two animations run when Back pops this entry.
     */
    public fun toTodoTestPage() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
            )
            .add(R.id.container, TodoTestFragment())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Not on the back stack, so Back cannot return from this page.
     */
    fun startSelectPage() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
            )
            .add(R.id.container, SelectFragment())
            .commitAllowingStateLoss()
    }

    fun toSelectPage() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
            )
            .add(R.id.container, SelectFragment())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    fun toInstructionPage() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit,
            )
            .add(R.id.container, InstructionFragment())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Only ever makes the link visible; nothing in this class hides it again.
     */
    fun enableSelfCenterTv() {
        binding.tvSelfCenter.visibility = View.VISIBLE
    }


}
