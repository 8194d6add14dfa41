package com.gardatra.depressiondetection.setting.feedback

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.model.entity.FeedbackRequest
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import java.lang.ref.WeakReference

/**
 * Hosts the problem report (ProblemFragment), or the suggestion form (SuggestFragment) when
 * EXTRA_SUGGEST is set, and sends what they fill in.
 */
class FeedbackActivity : AppCompatActivity() {

    private lateinit var viewModel: FeedbackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                android.R.id.content,
                if (intent.getBooleanExtra(EXTRA_SUGGEST, false)) SuggestFragment() else ProblemFragment()
            ).commit()
        }
    }

    /**
     * Uploads the chosen images (the add tile's null is skipped), then sends the feedback; it
     * closes the page once the server has it.
     */
    fun sendEmail(images: MutableList<UploadImage?>, request: FeedbackRequest) {
        ui {
            LoadingDialogUtils.show(supportFragmentManager)
            val result = viewModel.email(
                WeakReference(this@FeedbackActivity),
                images.filterNotNull().toMutableList(),
                request
            )
            LoadingDialogUtils.cancel()
            if (result.isOk()) {
                FToastUtils.showShort(R.string.feedback_sent)
                finish()
            } else {
                FToastUtils.showShort(result.error())
            }
        }
    }

    companion object {
        const val EXTRA_SUGGEST = "suggest"
    }
}
