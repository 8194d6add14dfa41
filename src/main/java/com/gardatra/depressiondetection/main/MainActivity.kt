/*
 * Main screen that pages between home, test and "my" fragments in a ViewPager and keeps it in step
 * with a bottom navigation bar, each side updating the other. It also takes page changes from the
 * shared AppViewModel page position. A dot on the bottom bar is shown or hidden from
 * MainViewModel.showUnfinished. Once the activity is created, it fetches the last unfinished org
 * record and offers a dialog that starts that test.
 */
package com.gardatra.depressiondetection.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimplePagerAdapter
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityMainBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.login.LoginActivity
import com.gardatra.depressiondetection.main.home.HomeFragment
import com.gardatra.depressiondetection.main.my.MyFragment
import com.gardatra.depressiondetection.main.test.TestFragment
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.utils.UiUtil
import java.lang.ref.WeakReference

class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP means that if a MainActivity is already in the task, the
         * activities above it are cleared and no second copy is stacked.
         */
        fun launch(context: Context) {
            val intent = Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            context.startActivity(intent)
        }
    }

    private val viewModel by viewModels<MainViewModel>()

    private var currentPosition = 0
    private lateinit var homeFragment: HomeFragment
    private lateinit var testFragment: TestFragment
    private lateinit var myFragment: MyFragment
    private lateinit var fragmentPagerAdapter: FragmentPagerAdapter
    private lateinit var viewPager: ViewPager
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.e("main onCreate")
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, 0)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()

        // Returning false removes the idle handler after its first run. Other activities are
        // closed only once the main queue first goes idle after this screen is set up, not during
        // onCreate.
        Looper.myQueue().addIdleHandler {
            ActivityUtils.finishOtherActivities(MainActivity::class.java) // 结束掉其他的Activity
            false
        }
    }

    override fun onBackPressed() {
        // LoginActivity is started before super finishes this activity, so Back leads to the login
        // screen and not out of the app.
        LoginActivity.launch(this, true)
        super.onBackPressed()
    }

    private fun initView() {
        viewPager = findViewById(R.id.viewpager)
        val fragmentList = ArrayList<Fragment>()
        homeFragment = HomeFragment()
        testFragment = TestFragment()
        myFragment = MyFragment()
        fragmentList.add(homeFragment)
        fragmentList.add(testFragment)
        // This list order fixes the page indices (0 home, 1 test, 2 my). The navigation listener,
        // toPageIndex and titleList all rely on it.
        fragmentList.add(myFragment)

        val titleList = mutableListOf(getString(R.string.home), getString(R.string.test), getString(R.string.my))
        fragmentPagerAdapter = SimplePagerAdapter(supportFragmentManager, fragmentList, titleList)

        viewPager.adapter = fragmentPagerAdapter

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                // Uses the page index as the menu item index, so the menu items must be in the
                // same order as the fragments.
                binding.bnv.menu.getItem(position).isChecked = true
            }
        })

        // Pages change without the scroll animation. Returning true marks the tapped item as
        // selected, even for an id not listed here, which leaves the page unchanged.
        binding.bnv.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.home -> {
                    viewPager.setCurrentItem(0, false)
                }
                R.id.my -> {
                    viewPager.setCurrentItem(2, false)
                }
                R.id.test -> {
                    viewPager.setCurrentItem(1, false)
                }
            }
            true
        }

        viewModel.showUnfinished.observe(this) {
            if (it) {
                binding.dot.visibility = View.VISIBLE
                binding.bnv.itemIconSize = SizeUtils.dp2px(24f)
                val lp = binding.dot.layoutParams as ViewGroup.MarginLayoutParams
                // With three equally wide items across the screen, width / 6 is the centre of the
                // first item. For example, on a 1080 px screen the dot starts at 180 px plus 9 dp.
                // The icon size is set here and not restored when the dot is hidden.
                lp.marginStart = ScreenUtils.getAppScreenWidth() / 6 + SizeUtils.dp2px(9f)
                binding.dot.layoutParams = lp
            } else {
                binding.dot.visibility = View.INVISIBLE
            }
        }

        // A shared LiveData lets other screens switch this activity's tab by posting an index.
        AppViewModel.get().mainActivityInfo.pagePosition.observe(this) {
            toPageIndex(it)
        }

        getUnfinishedOrg()
    }

    /**
     * The index is passed to the ViewPager without a range check.
     */
    fun toPageIndex(position: Int) {
        viewPager.setCurrentItem(position, false)
    }

    private fun getUnfinishedOrg() {
        ui {
            val recordResults = viewModel.getLastUnFinishedOrg()
            if (recordResults is Results.Success) {
                val list = recordResults.data?.records
                if (!list.isNullOrEmpty()) {
                    //显示开启测评
                    val record = list[0]
                    try {
                        ToTestDialog(record) {
                            //开始测评
                            AppViewModel.get().startTest(
                                supportFragmentManager,
                                WeakReference(this@MainActivity),
                                false,
                                lifecycleScope,
                                record.sessionId,
                            )
                        }.show(supportFragmentManager, null)
                    } catch (e: Exception) {
                        // Any exception from building or showing the dialog is printed and
                        // otherwise ignored, so the screen stays without the prompt.
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.e("main ondestroy")
    }
}
