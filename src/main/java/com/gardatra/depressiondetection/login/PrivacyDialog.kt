/*
 * Shows the user agreement and privacy consent dialog. Its text is joined from five string
 * resources; the second and fourth pieces are links that open the agreement pages under the base
 * URL in a web view. Refusing finishes the host activity. Agreeing stores a flag in shared
 * preferences and calls WelcomeActivity to go on to login, so the host must be WelcomeActivity or
 * the cast throws. onStart sizes the window because the dialog's window exists only at that point.
 */
package com.gardatra.depressiondetection.login

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.databinding.FragmentPrivacyBinding
import com.gardatra.depressiondetection.extentions.getColor
import com.gardatra.depressiondetection.extentions.onClick
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.widget.webpages.WebViewActivity

/**
 * desc   : 用户协议及隐私弹框
 */
class PrivacyDialog : DialogFragment() {

  private lateinit var binding: FragmentPrivacyBinding

  override fun onStart() {
    super.onStart()

    // dialog is null when the fragment is embedded rather than shown as a dialog, and then no
    // window settings are applied.
    dialog?.let {
      val window = it.window!!

      val params = window.attributes
      params.width = ViewGroup.LayoutParams.MATCH_PARENT
      // Full width and a fixed 360dp height. With a transparent background only the layout's own
      // drawing shows, and the content behind is dimmed by half.
      params.height = SizeUtils.dp2px(360f)

      window.attributes = params
      window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
      window.setDimAmount(0.5F)

      // Back presses and taps outside do not close the dialog, so the user has to pick a button.
      it.setCancelable(false)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentPrivacyBinding.inflate(inflater)

    val builder = SpannableStringBuilder()
    builder.append(getString(R.string.privacy_dialog_content1))

    val content2 = getString(R.string.privacy_dialog_content2)
    // The span covers all of content2, and EXCLUSIVE_EXCLUSIVE keeps text appended after it from
    // joining the link. The builder keeps the span, moved to its new offset.
    builder.append(SpannableString(content2).apply {
      setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
          WebViewActivity.launch(requireContext(), "${HttpModule.BASE_URL}agreements#/user")
        }

        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          // Links use the accent colour with no underline, unlike plain text.
          ds.color = getColor(R.color.colorAccent)
          ds.isUnderlineText = false
        }
      }, 0, content2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    })

    builder.append(getString(R.string.privacy_dialog_content3))
    val content4 = getString(R.string.privacy_dialog_content4)
    builder.append(SpannableString(content4).apply {
      setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
          WebViewActivity.launch(requireContext(), "${HttpModule.BASE_URL}agreements#/privacy")
        }

        override fun updateDrawState(ds: TextPaint) {
          super.updateDrawState(ds)
          ds.color = getColor(R.color.colorAccent)
          ds.isUnderlineText = false
        }
      }, 0, content4.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    })

    builder.append(getString(R.string.privacy_dialog_content5))

    binding.apply {
      tvContent.apply {
        // Without LinkMovementMethod the ClickableSpans get no taps.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT // 设置点击后的颜色为透明，否则会一直出现高亮
        setText(builder)
      }

      btRefuse.onClick(scope = lifecycleScope) {
        requireActivity().finish()
      }

      btAgree.onClick(scope = lifecycleScope) {
        // Written as "tagAgreePrivacy" in the "sharedPreferences" file; apply saves in the
        // background.
        requireActivity().getSharedPreferences("sharedPreferences", AppCompatActivity.MODE_PRIVATE).edit().putBoolean("tagAgreePrivacy", true).apply()
        (requireActivity() as WelcomeActivity).toLoginPage(500)
        // Dismissed after the page change has been requested.
        dismiss()
      }
    }

    return binding.root
  }
}
