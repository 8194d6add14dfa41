/*
 * Shows an account screen with the phone number, the account type, two links that open agreement
 * pages in a web view, and a list of history batches. launch packs the account type and batch list
 * into Intent extras, and onCreate reads them back under the same keys before initView binds the
 * views, so the keys must match in both places. The batches come only from the Intent.
 */
package com.gardatra.depressiondetection.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardatra.depressiondetection.AppViewModel
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivitySelfCenterBinding
import com.gardatra.depressiondetection.databinding.ItemSelfBatchBinding
import com.gardatra.depressiondetection.entity.HistoryBatch
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.utils.UiUtil
import com.gardatra.depressiondetection.widget.SimpleAdapter
import com.gardatra.depressiondetection.widget.webpages.WebViewActivity

class SelfCenterActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySelfCenterBinding
    /**
     * This is null when the screen is launched without a batch list, and initView then never gives
     * the RecyclerView an adapter.
     */
    private var historyBatches: ArrayList<HistoryBatch>? = null
    /**
     * This is set in onCreate before initView reads it. A missing extra becomes an empty string,
     * so the label then ends with ": ".
     */
    private lateinit var accountType: String


    companion object {
        fun launch(context: Context, accountType: String?, historyBatches: ArrayList<HistoryBatch>?) {
            context.startActivity(Intent(context, SelfCenterActivity::class.java).apply {
                putExtra("accountType", accountType)
                putParcelableArrayListExtra("historyBatches", historyBatches)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, getColor(R.color.colorAccent))
        binding = ActivitySelfCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        accountType = intent?.getStringExtra("accountType") ?: ""
        historyBatches = intent?.getParcelableArrayListExtra<HistoryBatch>("historyBatches")

        initView()
    }

    private fun initView() {
        // The phone number is read from the shared AppViewModel, not from the Intent.
        binding.tvPhone.text = AppViewModel.get().phone
        binding.tvType.text = getString(R.string.account_type) + ": " + accountType

        binding.back.onClickInActivity {
            finish()
        }

        binding.tvCustom.onClickInActivity {
            WebViewActivity.launch(this, "https://health.example/agreements#/user")
        }

        binding.tvPrivacy.onClickInActivity {
            WebViewActivity.launch(this, "https://health.example/agreements#/privacy")
        }

        historyBatches?.let {
            // The isSame lambda compares only batchId, so entries with equal ids count as the same
            // item even if other fields differ. Inside bind, the parameter named binding is the
            // row's ItemSelfBatchBinding, not the activity's binding field.
            val simpleAdapter = SimpleAdapter<HistoryBatch, ItemSelfBatchBinding>(
                isSame = { old, new ->
                    old.batchId == new.batchId
                }, viewItemId = R.layout.item_self_batch, bind = { item, binding ->
                    binding.tvBatchId.text = item.batchId
                    binding.tvOrg.text = item.orgName
                    binding.tvBatchDetail.text = item.tableNames()
                    binding.tvFinishTime.text = item.time()
                    // The report can only be downloaded once the batch is finished and reports are enabled
                    binding.tvDownload.visibility = if (item.finishTime > 0 && item.displayReport == 1) View.VISIBLE else View.GONE
                    binding.tvDownload.onClick(scope = lifecycleScope) {
                        // This opens the batch's PDF URL in a web view.
                        WebViewActivity.launch(this, item.pdfUrl())
                    }
                })

            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(this@SelfCenterActivity)
                itemAnimator = DefaultItemAnimator()
                // The adapter is attached before update is called, so the rows are filled into a
                // list that is already showing.
                adapter = simpleAdapter
            }

            // The whole batch list is passed in at once; an empty list leaves the RecyclerView
            // with no rows.
            simpleAdapter.update(it)
        }


    }
}
