/*
 * Static introduction screen that tints the bars through UiUtil, wires the back arrow and loads
 * one drawable into the image view with Glide. launch() starts it without extras.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityTreatIntroduceBinding
import com.gardatra.depressiondetection.utils.UiUtil

class XiaoYuTreatIntroduceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTreatIntroduceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UiUtil.setBarColorAndFontWhite(this, 0)
        binding = ActivityTreatIntroduceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The back arrow behaves like the system back key.
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        // Glide ties this load to the activity's lifecycle, so the request is dropped when the
        // activity is destroyed.
        Glide.with(this).load(R.drawable.bg_cbt_introduce).into(binding.imageView)
    }

    companion object {

        fun launch(context: Context) {
            val starter = Intent(context, XiaoYuTreatIntroduceActivity::class.java)
            context.startActivity(starter)
        }
    }
}
