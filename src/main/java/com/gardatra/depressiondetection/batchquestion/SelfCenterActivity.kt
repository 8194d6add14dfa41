/*
 * Shows an account page with the account type, two agreement pages opened in a web view, and a
 * list of past batches. Each row shows a batch id and has a download action that opens that
 * batch's PDF address in the web view. All data arrives through the two intent extras written by
 * launch and read back in onCreate, so the key strings in both places must match. When no batch
 * list is passed, the header and links still work but the list gets no adapter.
 */
package com.gardatra.depressiondetection.batchquestion

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.adapter.SimpleAdapter
import com.gardatra.depressiondetection.databinding.ActivitySelfCenterBinding
import com.gardatra.depressiondetection.databinding.ItemSelfBatchBinding
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.model.entity.BatchRecord
import com.gardatra.depressiondetection.utils.UiUtil
import com.gardatra.depressiondetection.widget.webpages.WebViewActivity

class SelfCenterActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySelfCenterBinding
    /**
     * Never null; a missing extra leaves it empty.
     */
    private var accountType: String = ""
    private var historyBatches: ArrayList<BatchRecord>? = null

    companion object {
        fun launch(
            context: Context,
            accountType: String?,
            historyBatches: ArrayList<BatchRecord>?
        ) {
            val intent = Intent(context, SelfCenterActivity::class.java)
            intent.putExtra("accountType", accountType)
            // A null list is allowed and is read back as null.
            intent.putExtra("historyBatches", historyBatches)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar colour is set before the content view is inflated.
        UiUtil.setBarColorAndFontWhite(this, getColor(R.color.colorAccent))
        binding = ActivitySelfCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        accountType = intent?.getStringExtra("accountType").orEmpty()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        historyBatches = intent?.getSerializableExtra("historyBatches") as? ArrayList<BatchRecord>
        initView()
    }

    private fun initView() {
        binding.tvType.text = "${getString(R.string.account_type)}: $accountType"

        binding.back.onClickInActivity {
            finish()
        }

        binding.tvCustom.onClickInActivity {
            WebViewActivity.launch(this, "https://portal.example/agreements#/user")
        }
        binding.tvPrivacy.onClickInActivity {
            WebViewActivity.launch(this, "https://portal.example/agreements#/privacy")
        }

        // Returns only after the back and link handlers are set, so a missing list leaves those
        // controls working.
        val items = historyBatches ?: return
        // Rows with the same batchId count as the same item, even when other fields differ.
        val adapter = SimpleAdapter<BatchRecord, ItemSelfBatchBinding>(
            isSame = { o, n -> o.batchId == n.batchId },
            layoutRes = R.layout.item_self_batch
        ) { item, binding ->
            binding.tvBatchId.text = item.batchId
            binding.tvDownload.onClick(lifecycleScope = lifecycleScope) {
                WebViewActivity.launch(this, item.pdfUrl())
            }
        }
        binding.recyclerView.apply {
            // The qualified this is needed because inside apply this refers to the RecyclerView.
            layoutManager = LinearLayoutManager(this@SelfCenterActivity)
            itemAnimator = DefaultItemAnimator()
            setAdapter(adapter)
        }
        // The items are handed over only after the adapter is attached to the list.
        adapter.update(items)
    }
}
