/*
 * Input filter that accepts an edit only when the whole resulting text parses to an integer from
 * min to max inclusive.
 */
package com.gardatra.depressiondetection.tables.treatment

import android.text.InputFilter
import android.text.Spanned

class RangeInputValidator(val min: Int, val max: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        try {
            val builder = StringBuilder(dest)
            // Builds the text as it would read after the edit, so with min 1 and max 10, typing 5
            // after 1 gives 15 and is refused.
            builder.replace(dstart, dend, source.subSequence(start, end).toString())
            val input = builder.toString().toInt()
            if (input <= max && min <= input){
                return null
            }
        }catch (ignore:NumberFormatException){
        }
        // Returning an empty string drops the inserted characters. Text that is not a number also
        // ends up here, such as a lone minus sign or a value beyond Int range.
        return ""
    }
}
