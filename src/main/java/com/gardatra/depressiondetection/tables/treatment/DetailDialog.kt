/*
 * Shows a piece of text in a dialog fragment whose UI is built with Compose inside the app theme.
 * The text and a close callback come in through the constructor. Closing the dialog always
 * dismisses the fragment before it calls that callback.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.fragment.app.DialogFragment
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.ui.theme.FbTheme

class DetailDialog(
    val content: String = "",
    private val onClose: () -> Unit = {}
) : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system, the dialog has lost what it was shown with, so it closes.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    // Hands the live dialog to onDialogStart once the dialog is showing, so that function runs on
    // every start.
    override fun onStart() {
        super.onStart()
        onDialogStart(dialog)
    }

    @ExperimentalUnitApi
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment's view is a ComposeView, so the whole dialog body is composed rather than
        // inflated from XML.
        return ComposeView(requireContext()).apply {
            setContent {
                FbTheme {
                    DetailDialogView(
                        title = getString(R.string.detail),
                        content = content,
                        remember(this@DetailDialog) {
                            {
                                // Dismissal uses the state-loss variant so closing does not throw
                                // after the fragment's state has been saved, and onClose runs only
                                // after that.
                                dismissAllowingStateLoss()
                                onClose()
                            }
                        }
                    )
                }
            }
        }
    }
}
