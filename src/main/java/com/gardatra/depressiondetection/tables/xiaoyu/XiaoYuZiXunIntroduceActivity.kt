/*
 * Shows the introduction screen for the xiaoyu test. It loads a background image with Glide, and
 * the back icon calls onBackPressed. The confirm button hands off to AppViewModel.startXiaoYuTest,
 * passing the fragment manager, the activity in a WeakReference, false, and lifecycleScope.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityZixunIntroduceBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.utils.UiUtil
import java.lang.ref.WeakReference

/**
 * 介绍
 */
class XiaoYuZiXunIntroduceActivity : AppCompatActivity() {
    companion object {
        fun launch(
            context: Context
        ) {
            context.startActivity(Intent(context, XiaoYuZiXunIntroduceActivity::class.java))
        }
    }

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityZixunIntroduceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, Color.TRANSPARENT)
        // Inflating before setContentView makes binding.root the content view, so the listeners
        // below attach to the views on screen.
        binding = ActivityZixunIntroduceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { onBackPressed() }
        Glide.with(this).load(R.drawable.bg_xiaoyu_zixun_introduce).into(binding.imageView)
        binding.btOk.onClickInActivity {
            // lifecycleScope cancels its coroutines when this activity is destroyed, and the
            // WeakReference lets the callee reach the activity without keeping it reachable.
            AppViewModel.get().startXiaoYuTest(
                supportFragmentManager,
                WeakReference(this),
                false,
                lifecycleScope
            )
        }
    }
}
