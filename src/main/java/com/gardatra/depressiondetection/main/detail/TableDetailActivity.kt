/*
 * Shows a table's detail as HTML in a WebView, with a button that opens the buy screen. launch
 * passes tableCode and showButton as extras, and onCreate reads them and requests the table info.
 * A Status LiveData links the request to the screen: getTableInfo stores tableInfo and sets the
 * status, and the observer updates the status layout. On SUCCESS the observer inserts the detail
 * into dataWrapper and loads it. Tapping the error view repeats the request with the same code.
 * onDestroy tears the WebView down.
 */
package com.gardatra.depressiondetection.main.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.gardatra.depressiondetection.buy.TableBuyActivity
import com.gardatra.depressiondetection.databinding.ActivityTableDetailBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.model.entity.TableInfo

class TableDetailActivity : AppCompatActivity() {
    companion object {

        /**
         * The detail is put in place of %@ by plain text replacement, not by format, so it lands
         * in the box as raw HTML markup.
         */
        const val dataWrapper = """
<!DOCTYPE html>
<html lang="en">
  <head>
    <meta charset="UTF-8" />
    <meta http-equiv="X-UA-Compatible" content="IE=edge" />
    <meta name="viewport" content="width=device-width, initial-scale=1.0" />
    <title>Document</title>
  </head>
  <style>
    * {
      margin: 0;
      padding: 0;
    }

    .box h3 {
      font-size: 1rem;
      height: 1.375rem;
      line-height: 1.375rem;
      margin-bottom: 0.625rem;
      margin-top: 1.5rem;
    }
    .box p {
      font-size: 0.875rem;
      min-height: 1.25rem;
      line-height: 1.25rem;
    }
  </style>
  <body>
    <div class="box">
%@
    </div>
  </body>
</html>
                """

        fun launch(context: Context, tableCode: String, showButton: Boolean) {
            context.startActivity(Intent(context, TableDetailActivity::class.java).apply {
                putExtra("tableCode", tableCode)
                putExtra("showButton", showButton)
            })
        }
    }

    private lateinit var binding: ActivityTableDetailBinding
    private var tableInfo: TableInfo? = null
    /**
     * Starts at LOADING so the status layout shows loading before the first request ends.
     */
    private val status = MutableLiveData(Status.LOADING)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTableDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btOk.onClickInActivity {
            startActivity(Intent(this, TableBuyActivity::class.java))
        }
        binding.ivBack.onClickInActivity { finish() }
        // With no extra, the button defaults to visible.
        val showButton = intent?.getBooleanExtra("showButton", true) ?: true
        // A missing code becomes an empty string, and it is still sent to the service.
        val tableCode = intent?.getStringExtra("tableCode") ?: ""

        // Runs on every status change, so each successful retry reloads the page.
        status.observe(this) {
            binding.statusLayout.showViewByStatus(it)
            if (it == Status.SUCCESS) {
                binding.btOk.visibility =
                    if (showButton) View.VISIBLE else View.INVISIBLE
                binding.webView.loadDataWithBaseURL(
                    null,
                    dataWrapper.replace("%@", tableInfo?.detail ?: ""),
                    "text/html",
                    "utf-8",
                    null
                )
            }
        }

        getTableInfo(tableCode)
        binding.statusLayout.setOnErrorClickListener {
            getTableInfo(tableCode)
        }
    }


    private fun getTableInfo(code: String) {
        // status.value is set directly, which LiveData allows only on the main thread, so the
        // block run by ui must run there.
        ui {
            status.value = Status.LOADING
            val service = HttpModule.retrofit.create(ApiService::class.java)
            val results = service.getTableInfo(code)
            if (results is Results.Success) {
                // tableInfo is stored before the status changes because the observer reads it as
                // soon as SUCCESS is set.
                tableInfo = results.data
                status.value = Status.SUCCESS
            } else status.value = Status.ERROR
        }
    }

    override fun onDestroy() {
        // Loads a blank page, clears history and detaches the view from its parent before destroy,
        // so the WebView is out of the layout when it is destroyed.
        binding.webView.run {
            loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            clearHistory()
            (parent as ViewGroup).removeView(this)
            destroy()
        }
        super.onDestroy()
    }
}
