/*
 * Shows a full-width privacy consent dialog that can't be cancelled. Its text is built from five
 * string resources, and the second and fourth become tappable spans that open web pages. Refusing
 * closes the host activity. Agreeing stores a flag in the preferences file WelcomeActivity reads,
 * then opens login and closes the host. Because of that flag, this dialog appears only until the
 * user agrees once.
 */
package com.gardatra.depressiondetection.welcome

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentPrivacyDialogBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.login.LoginActivity
import com.gardatra.depressiondetection.widget.webpages.WebViewActivity

class PrivacyFragment : DialogFragment() {

    private lateinit var binding: FragmentPrivacyDialogBinding

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog's window exists by then. The window is widened
        // to the screen, made transparent with a light dim, and the dialog itself is made
        // non-cancelable.
        dialog?.apply {
            //设置宽度为屏宽
            val window = window!!
            val wlp = window.attributes
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = wlp
            //设置背景透明
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //设置灰度
            window.setDimAmount(0.1f)
            setCancelable(false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPrivacyDialogBinding.inflate(inflater, container, false)
        val builder = SpannableStringBuilder()
        builder.append(
            getString(R.string.privacy_dialog_content1)
        )
        val s2 = getString(R.string.privacy_dialog_content2)
        val spanString2 = SpannableString(s2)
        // Each clickable span covers its whole resource string. updateDrawState recolours it with
        // the accent colour and removes the underline.
        spanString2.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                WebViewActivity.launch(requireContext(), "https://app.example/agreements#/user")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }, 0, s2.length, 33)
        builder.append(spanString2)
        builder.append(getString(R.string.privacy_dialog_content3))
        val s4 = getString(R.string.privacy_dialog_content4)
        val spanString4 = SpannableString(s4)
        spanString4.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                WebViewActivity.launch(requireContext(), "https://app.example/agreements#/privacy")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }, 0, s4.length, 33)
        builder.append(spanString4)
        builder.append(getString(R.string.privacy_dialog_content5))
        binding.tvContent.apply {
            // LinkMovementMethod routes taps to the ClickableSpans; without it the spans would
            // draw but not respond. The transparent highlight hides the press background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
            text = builder
        }

        // Refusing stores nothing, so the dialog shows again on the next launch.
        binding.tvRefuse.onClick(lifecycleScope = lifecycleScope) {
            requireActivity().finish()
        }
        binding.tvAgree.onClick(lifecycleScope = lifecycleScope) {
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. WelcomeActivity checks this flag on later launches to skip the dialog.
            requireActivity().getSharedPreferences(
                WelcomeActivity.sharedPreferencesName,
                Context.MODE_PRIVATE
            ).edit()
                .putBoolean(WelcomeActivity.tagAgreePrivacy, true).apply()
            startActivity(Intent(requireContext(), LoginActivity::class.java))
            requireActivity().finish()
        }
        return binding.root
    }
}
