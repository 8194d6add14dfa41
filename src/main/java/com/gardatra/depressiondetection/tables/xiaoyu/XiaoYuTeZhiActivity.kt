package com.gardatra.depressiondetection.tables.xiaoyu

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.ExperimentalUnitApi
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.model.entity.XiaoYuReport

class XiaoYuTeZhiActivity : AppCompatActivity() {

    companion object {
        /**
         * 打开小语个性化分析
         *
         * @param batchReport 小语报告
         */
        fun launch(context: Context, batchReport: XiaoYuReport) {
            context.startActivity(
                Intent(context, XiaoYuTeZhiActivity::class.java).apply {
                    // The key must match the one read in onCreate, and XiaoYuReport has to be
                    // Parcelable to travel in the intent.
                    putExtra("batchReport", batchReport)
                }
            )
        }
    }

    @ExperimentalUnitApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a report extra, the activity returns before setting any content, so it stays
        // open with an empty window.
        val batchReport = intent?.getParcelableExtra<XiaoYuReport>("batchReport") ?: return

        setContent {
            XiaoYuTeZhiPage(
                title = stringResource(R.string.my_tezhi),
                back = { finish() },
                traits = batchReport.traitsShow?.traits,
                advices = batchReport.traitsShow?.advices
            )
        }
    }

}
