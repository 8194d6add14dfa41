/*
 * Shows a discount screen whose background image is loaded through Glide, with an OK button that
 * opens TableBuyActivity and a back button that acts like the system back action; other screens
 * open it through the companion launch helper.
 */
package com.gardatra.depressiondetection.main.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.buy.TableBuyActivity
import com.gardatra.depressiondetection.databinding.ActivityDiscountBinding
import com.gardatra.depressiondetection.extentions.onClickInActivity
import com.gardatra.depressiondetection.utils.UiUtil

class DiscountActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDiscountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.setBarColorAndFontWhite(this, 0)
        binding = ActivityDiscountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // TableBuyActivity is started on top without finishing this screen, so going back from it
        // returns here.
        binding.btOk.onClickInActivity {
            startActivity(Intent(this, TableBuyActivity::class.java))
        }
        binding.ivBack.onClickInActivity {
            onBackPressed()
        }
        Glide.with(this)
                .load(R.drawable.bg_discount)
                .into(binding.imageView)
    }

    companion object{
        fun launch(context: Context){
            context.startActivity(Intent(context,DiscountActivity::class.java))
        }
    }
}
