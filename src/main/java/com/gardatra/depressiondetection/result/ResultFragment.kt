/*
 * Loads one session's report through the ResultViewModel shared with the hosting activity and
 * renders it as escaped HTML in a WebView. onCreateView takes the session id from the arguments
 * that instance() sets, or else from AppViewModel's current session. With neither, it returns the
 * bare layout and loads nothing. The report is turned into a Gson JsonObject so that html() can
 * read fields by key through text() and long(). Those two helpers turn a missing or JSON-null
 * value into null and 0.
 */
package com.gardatra.depressiondetection.result

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.FragmentResultBinding
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.GSON
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shows the report of GET api/user/batch/report: the batch, its total score, and per table the
 * score and its level. The session is the argument's (ReportActivity) or the current batch's.
 */
class ResultFragment : Fragment() {
    private lateinit var binding: FragmentResultBinding
    private lateinit var viewModel: ResultViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResultBinding.inflate(inflater)
        // Scoped to the activity, not this fragment, so the same ResultViewModel instance serves
        // every fragment of that activity.
        viewModel = ViewModelProvider(requireActivity())[ResultViewModel::class.java]
        (activity as? ResultActivity)?.showBack()
        // The argument wins over the current batch. If both are null, the early return skips the
        // request entirely.
        val sessionId = arguments?.getString(KEY_SESSION_ID) ?: AppViewModel.get().sessionId() ?: return binding.root
        // On failure, only a toast is shown and the WebView stays blank.
        ui {
            val result = viewModel.getResult(sessionId)
            if (result.isOk()) {
                // The data object is turned into a JSON tree so html() can read its fields by name
                // without a typed model.
                val report = GSON.ins.toJsonTree(result.data()).asJsonObject
                // Every server value in the HTML was already passed through escape() inside
                // html(), so loading it as raw data cannot add markup.
                binding.webView.loadDataWithBaseURL(null, html(report), "text/html", "utf-8", null)
            } else {
                FToastUtils.showShort(result.error())
            }
        }
        return binding.root
    }

    private fun html(report: JsonObject): String {
        val sb = StringBuilder("<html><body>")
        // Absent parts are dropped, not printed as "null": orgName "A" with no batchId gives "A",
        // and neither field gives "".
        val batch = listOf("orgName", "batchId").mapNotNull { text(report, it) }.joinToString(" ")
        sb.append("<p>").append(escape(getString(R.string.report_batch, batch))).append("</p>")
        // finishedAt is in seconds, so it is multiplied by 1000 for Date's milliseconds. A value
        // of 0 or a missing field leaves out the whole paragraph.
        long(report, "finishedAt").takeIf { it > 0 }?.let {
            val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(it * 1000))
            sb.append("<p>").append(escape(getString(R.string.report_finished_at, time))).append("</p>")
        }
        // A missing total reads as 0, and toInt() truncates the Long to fit the Int format
        // argument.
        sb.append("<h3>").append(escape(getString(R.string.report_total_score, long(report, "totalScore").toInt()))).append("</h3>")
        // Without a "tables" array, no table sections are written.
        report.getAsJsonArray("tables")?.forEach { element ->
            val table = element.asJsonObject
            // A missing tableName still writes an empty heading, so each table keeps its own
            // section.
            sb.append("<h4>").append(escape(text(table, "tableName") ?: "")).append("</h4>")
            sb.append("<p>").append(escape(getString(R.string.report_table_score, long(table, "score").toInt(), long(table, "maxScore").toInt()))).append("</p>")
            // The level line appears only when the table has a level.
            text(table, "level")?.let { sb.append("<p>").append(escape(getString(R.string.report_level, it))).append("</p>") }
        }
        return sb.append("</body></html>").toString()
    }

    private fun text(o: JsonObject, key: String): String? = o.get(key)?.takeIf { !it.isJsonNull }?.asString

    /**
     * Missing or JSON-null numbers read as 0, which is why the finishedAt check above treats 0 as
     * "not finished".
     */
    private fun long(o: JsonObject, key: String): Long = o.get(key)?.takeIf { !it.isJsonNull }?.asLong ?: 0

    /**
     * Encodes HTML-special characters in server text, such as <, > and &, so they show as text
     * rather than tags.
     */
    private fun escape(s: String): String = TextUtils.htmlEncode(s)

    companion object {
        private const val KEY_SESSION_ID = "sessionId"

        // The session id is put in the arguments so the fragment still finds it after being
        // recreated.
        fun instance(sessionId: String) = ResultFragment().apply {
            arguments = Bundle().apply { putString(KEY_SESSION_ID, sessionId) }
        }
    }
}
