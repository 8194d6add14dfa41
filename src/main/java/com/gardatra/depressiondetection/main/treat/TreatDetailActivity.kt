package com.gardatra.depressiondetection.main.treat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.CbtRecord
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.tables.treatment.XiaoYuTreatActivity
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import com.gardatra.depressiondetection.widget.OneActionDialog

class TreatDetailActivity : AppCompatActivity() {


    val cbtRecord = MutableLiveData<CbtRecord>()
    val status = MutableLiveData(Status.SUCCESS)
    val service = HttpModule.retrofit.create(ApiService::class.java)
    val cbtServiceStatus = MutableLiveData<String>()

    var needRefresh = false

    /**
     * onResume also runs on first start, but needRefresh is still false then, so no extra fetch
     * happens alongside onCreate.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            refresh()
        }
    }

    fun refresh() {
        ui {
            status.value = Status.LOADING
            // Requires the "record" extra set in onCreate; without it cbtRecord stays empty and
            // this throws.
            val id = cbtRecord.value!!.id
            service.getCbtThought(id)
                .onSuccess {
                    cbtRecord.value = it
                    status.value = Status.SUCCESS
                }
                .onNotSuccess {
                    status.value = Status.ERROR
                    FToastUtils.showShort(it.error())
                }
        }
    }

    @ExperimentalUnitApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.getParcelableExtra<CbtRecord>("record")?.let {
            cbtRecord.value = it
        }
        cbtServiceStatus.value = intent?.getStringExtra("cbtServiceStatus")
        setContent {
            TreatDetailPage(
                status,
                cbtRecord,
                cbtServiceStatus,
                back = { finish() },
                nextBtn = {
                    ui {
                        LoadingDialogUtils.showR(
                            lifecycleScope,
                            supportFragmentManager,
                            {
                                service.getServiceStatus()
                            },
                            cancelable = true
                        ).onSuccess {
                            // Store the latest status before branching, so the page shows it even
                            // when the service is not activated.
                            cbtServiceStatus.value = it?.status
                            // Any status other than "activated", including a null response, shows
                            // the out-of-date dialog instead of launching.
                            if (it?.status == "activated") {
                                XiaoYuTreatActivity.launch(
                                    this@TreatDetailActivity,
                                    cbtRecord.value!!.id
                                )
                                // Flag the return from the treatment screen so onResume refetches
                                // this record, which the treatment may have changed.
                                needRefresh = true
                            } else {
                                val outdateDialog =
                                    OneActionDialog(getString(R.string.service_outofDate_please_continue_after_buy))

                                outdateDialog.show(supportFragmentManager, null)
                            }

                        }.onNotSuccess {
                            FToastUtils.showShort(it.error())
                        }
                    }

                },
                refresh = {
                    refresh()
                })

        }

    }

    companion object {
        /**
         * The extra keys here must match the ones read in onCreate.
         */
        fun launch(context: Context, cbtRecord: CbtRecord, cbtServiceStatus: String?) {
            val intent = Intent(context, TreatDetailActivity::class.java)
            intent.putExtra("record", cbtRecord)
            intent.putExtra("cbtServiceStatus", cbtServiceStatus)
            context.startActivity(intent)
        }

    }

}
