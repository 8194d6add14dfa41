/*
 * Phone-number login screen: the user enters a phone number, requests a verification code, ticks
 * an agreement box and signs in through LoginViewModel. Two observable properties, sendState and
 * sendTime, drive the resend countdown on the send-code button. Setting sendState to 1 starts a
 * one-second loop, and each change of sendTime rewrites the label; setting it back to 0 cancels
 * the loop and restores the text. A successful login refreshes the user profile in the background,
 * opens MainActivity and finishes this screen.
 */
package com.gardatra.depressiondetection.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.databinding.ActivityLoginBinding
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.main.MainActivity
import com.gardatra.depressiondetection.model.entity.UserProfileManager
import com.gardatra.depressiondetection.utils.FToastUtils
import com.gardatra.depressiondetection.utils.LoadingDialogUtils
import com.gardatra.depressiondetection.widget.webpages.WebViewActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlin.properties.Delegates

class LoginActivity : AppCompatActivity() {

    private val viewModel by viewModels<LoginViewModel>()
    private val isAgreeChecked = MutableLiveData<Boolean>(false)

    // 1 while a code has been sent and the resend countdown runs, 0 otherwise
    private var sendState: Int by Delegates.observable(0) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            // Any running countdown is cancelled on every real state change, so going from 0 to 1
            // again never leaves two loops decrementing sendTime.
            sendTimeJob?.cancel()
            if (newValue == 0) {
                binding.tvSendCode.text = getString(R.string.send_code)
            } else {
                // The job is stored so a later state change can cancel it. It counts down 60
                // steps, one per second, then sets sendState to 0, which restores the button text.
                sendTimeJob = ui {
                    // The label observer runs after the assignment, when sendState is already 1.
                    // The first run therefore moves 59 to 60 and shows "60s", then "59s" and so on
                    // down to "0s".
                    sendTime = 60
                    while (sendTime > 0) {
                        delay(1000)
                        sendTime--
                    }
                    sendState = 0
                }
            }
        }
    }
    private var sendTime: Int by Delegates.observable(59) { _, oldValue, newValue ->
        if (oldValue != newValue && sendState == 1) {
            // The label only changes during a countdown. The final "0s" stays until the reset of
            // sendState puts the send-code text back.
            binding.tvSendCode.text = "${newValue}s"
        }
    }
    private var sendTimeJob: Job? = null

    lateinit var binding: ActivityLoginBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.e("login onCreate")
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // The extra defaults to true, so the other activities are finished once the looper goes
        // idle after this screen is set up. Returning false removes the idle handler, so it runs
        // only once.
        if (intent.getBooleanExtra("finishOther", true)) {
            Looper.myQueue().addIdleHandler {
                ActivityUtils.finishOtherActivities(LoginActivity::class.java)
                false
            }
        }
    }

    private fun initView() {
        // The checkbox image follows isAgreeChecked, so the initial false shows the unselected
        // icon.
        isAgreeChecked.observe(this) {
            binding.ivAgree.setImageDrawable(
                if (it) {
                    com.gardatra.depressiondetection.extentions.getDrawable(R.drawable.ic_selected_2)
                } else {
                    com.gardatra.depressiondetection.extentions.getDrawable(R.drawable.ic_unselected)
                }
            )
        }
        binding.ivAgree.onClick(lifecycleScope = lifecycleScope) {
            // The value cannot be null: it starts as false and is only ever toggled.
            isAgreeChecked.value = !isAgreeChecked.value!!
        }
        binding.tvSendCode.onClick(lifecycleScope = lifecycleScope) {
            // Taps during a countdown and taps with an empty phone field do nothing, so no
            // countdown starts for them.
            if (sendState == 1) return@onClick
            val phone = binding.etPhone.text.toString()
            if (phone.isEmpty()) return@onClick
            // The countdown starts before the request returns, which blocks repeated taps while it
            // is in flight. A failure sets the state back to 0 so the user can retry.
            sendState = 1
            ui {
                val results = viewModel.sendCode(phone)
                if (results.isOk()) {
                    FToastUtils.showShort(R.string.verification_code_send)
                } else {
                    FToastUtils.showShort(results.error())
                    sendState = 0
                }
            }
        }
        binding.btLogin.onClick(lifecycleScope = lifecycleScope) {
            val phone = binding.etPhone.text.toString()
            val code = binding.etCode.text.toString()
            // Empty fields are ignored silently. Only then is agreement checked, and a toast is
            // shown if the box is unticked.
            if (phone.isEmpty() || code.isEmpty()) return@onClick
            if (!isAgreeChecked.value!!) {
                FToastUtils.showShort("请先同意服务协议与隐私政策")
                return@onClick
            }
            ui {
                // Login runs as a separate deferred job so the loading dialog's cancel callback
                // can cancel it.
                val loginJob = async { viewModel.login(phone, code) }
                LoadingDialogUtils.show(supportFragmentManager, true) {
                    loginJob.cancel()
                }
                val results = loginJob.await()
                LoadingDialogUtils.cancel()
                if (results.isOk()) {
                    // On success the pages are reset, the phone is stored, the profile is cleared
                    // and fetched again on io, and the main screen is opened.
                    AppViewModel.get().resetPage()
                    UserProfileManager.setPhone(phone)
                    io {
                        UserProfileManager.clearUserProfile()
                        UserProfileManager.getUserProfileFromWeb()
                    }
                    MainActivity.launch(this@LoginActivity)
                    binding.etCode.setText("")
                    // Resetting sendState cancels any countdown still running before the activity
                    // finishes.
                    sendState = 0
                    finish()
                } else {
                    FToastUtils.showShort(results.error())
                }
            }
        }
        // The agreement line is built from a plain prefix, the clickable user-agreement text, a
        // connector and the clickable privacy text. Each span covers its whole string.
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.i_agree))
        getString(R.string.privacy_dialog_content2).apply {
            val spanText = SpannableString(this)
            spanText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.launch(
                        this@LoginActivity,
                        "https://app.example/agreements#/user"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Links use the accent colour without an underline.
                    ds.color = com.gardatra.depressiondetection.extentions.getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            }, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spanText)
        }
        builder.append(getString(R.string.privacy_dialog_content3))
        getString(R.string.privacy_dialog_content4).apply {
            val spanText = SpannableString(this)
            spanText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebViewActivity.launch(
                        this@LoginActivity,
                        "https://app.example/agreements#/privacy"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // This uses the same styling as the user-agreement link.
                    ds.color = com.gardatra.depressiondetection.extentions.getColor(R.color.colorAccent)
                    ds.isUnderlineText = false
                }
            }, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(spanText)
        }
        binding.tvAgree.run {
            // LinkMovementMethod is needed for ClickableSpan to receive taps, and the transparent
            // highlight hides the pressed background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = builder
        }
    }

    companion object {
        fun launch(context: Context, finishOtherActivities: Boolean) {
            Intent(context, LoginActivity::class.java).apply {
                // FLAG_ACTIVITY_CLEAR_TOP brings an existing LoginActivity forward and clears the
                // activities above it. The boolean becomes the finishOther extra read in onCreate.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("finishOther", finishOtherActivities)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun onBackPressed() {
        // Back finishes every activity instead of only this one, so the user cannot return to
        // screens left behind the login.
        ActivityUtils.finishAllActivities()
    }
}
