/*
 * Runs a three-step purchase flow in one fragment container: table selection, then order detail,
 * then payment. Each step swaps the fragment, and the toolbar title follows the shared view
 * model's page index. launch passes the chosen table codes in the intent. onCreate copies them
 * into the view model before any fragment is added, so they are there when the table list is
 * built. toOrderDetailPage and toOrderPayPage push onto the back stack, so back returns to the
 * previous step.
 */
package com.gardatra.depressiondetection.buy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityTableBuyBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity

class TableBuyActivity : AppCompatActivity() {

    companion object {
        /**
         * Opens the selection with the tables of these codes already chosen.
         */
        fun launch(context: Context, tables: List<String>) {
            // The list is copied into an ArrayList because the intent extra needs that type; an
            // empty list gives an empty extra.
            context.startActivity(
                Intent(context, TableBuyActivity::class.java)
                    .putStringArrayListExtra("tables", ArrayList(tables))
            )
        }
    }

    private lateinit var binding: ActivityTableBuyBinding

    /**
     * Scoped to this activity by viewModels(), so it survives configuration changes and is shared
     * by anything that asks this activity for it.
     */
    private val viewModel: TableBuyViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTableBuyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty list, so nothing is preselected.
        viewModel.preselectedCodes = intent.getStringArrayListExtra("tables").orEmpty()
        initView()
    }

    private fun initView() {
        binding.ivBack.onClickInActivity {
            onBackPressed()
        }
        //设置fragment
        if (supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainer, TableSelectFragment())
                .commitAllowingStateLoss()
        }
        //监听fragment状态
        viewModel.currentPageIndex.observe(this) {
            // 0, 1 and 2 match the selection, order detail and payment steps; any other index
            // keeps the payment title.
            when (it) {
                0 -> {
                    binding.tvTitle.text = getString(R.string.test)
                }

                1 -> {
                    binding.tvTitle.text = getString(R.string.order_detail)
                }

                2 -> {
                    binding.tvTitle.text = getString(R.string.pay_method)
                }

                else -> {
                    binding.tvTitle.text = getString(R.string.pay_method)
                }
            }
        }
    }

    fun toOrderDetailPage() {
        // Replacing and recording on the back stack lets back pop to the prior page, playing the
        // right-slide animations on the way back.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit
            )
            .replace(R.id.fragmentContainer, OrderDetailFragment())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    fun toOrderPayPage() {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.slide_left_enter,
                R.anim.slide_left_exit,
                R.anim.slide_right_enter,
                R.anim.slide_right_exit
            )
            .replace(R.id.fragmentContainer, OrderPayFragment())
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }
}
