/*
 * Shows a full-screen introduction image with a back button that closes the screen. Other code
 * opens it through the companion launch helper, which passes no extras.
 */
package com.gardatra.depressiondetection.main.home

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.ActivityAiTableIntroduceBinding
import com.gardatra.depressiondetection.utils.UiUtil

/**
 * AI判读表介绍
 */
class AiTableIntroduceActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAiTableIntroduceBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, 0)
        binding = ActivityAiTableIntroduceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener { onBackPressed() }
        // Glide decodes and scales the drawable off the main thread before setting it on the image
        // view.
        Glide.with(this)
            .load(R.drawable.bg_ai_introduce)
            .into(binding.imageView)
    }

    companion object {
        /**
         * No flags are added, so the caller's context decides which task the activity opens in.
         */
        fun launch(context: Context) =
            context.startActivity(Intent(context, AiTableIntroduceActivity::class.java))
    }
}
