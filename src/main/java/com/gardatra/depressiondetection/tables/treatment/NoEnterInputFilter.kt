package com.gardatra.depressiondetection.tables.treatment

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops line breaks from typed or pasted text, so an answer stays on one line.
 */
class NoEnterInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = source.subSequence(start, end)
        if (text.none { it == '\n' || it == '\r' }) return null
        return text.filterNot { it == '\n' || it == '\r' }
    }
}
