/*
 * Holds the keys of a test's personal-info map and checks two of its fields. Each check returns
 * IResults.s() on success, or IResults.e with a localized message for the first rule broken. The
 * rules are tested in this order: empty, longer than 14 chars, then a character pattern.
 */
package com.gardatra.depressiondetection.model.entity

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString
import java.util.regex.Pattern

data class BatchQuestions (
    /**
     * 个人信息
     */
    val info: Map<String, String>
) {
    companion object {
        const val identifier = "identifier"
        const val name = "name"
        const val birthDay = "birthday"
        const val gender = "gender"
        const val maritalStatus = "maritalStatus"

        const val education = "education"

        /**
         * This order differs from the declarations, because education comes before maritalStatus.
         */
        val personalInfos = listOf(identifier, name, birthDay, gender, education, maritalStatus)

        fun checkIdentifier(idstr: String): IResults {
            return when {
                // Tested first because the pattern's * also matches an empty string.
                idstr.isEmpty() -> {
                    IResults.e(R.string.identifier_null.getString())
                }
                idstr.length > 14 -> {
                    IResults.e(R.string.identifier_constraint_length.getString())
                }
                // Only ASCII letters and digits pass, so "AB12" passes and "AB-12" fails.
                !Pattern.compile("^[A-Za-z0-9]*$").matcher(idstr).matches() -> {
                    IResults.e(R.string.identifier_constraint_content.getString())
                }
                else -> {
                    IResults.s()
                }
            }
        }

        fun checkName(name: String): IResults {
            return when {
                name.isEmpty() -> {
                    IResults.e(R.string.name_null.getString())
                }
                name.length > 14 -> {
                    IResults.e(R.string.name_constraint_length.getString())
                }
                // Allows ASCII letters and ideographs U+4E00–U+9FA5, but no spaces or digits; each
                // ideograph counts as one char, so 14 of them pass the length check.
                !Pattern.compile("^[A-Za-z\\u4e00-\\u9fa5]*$").matcher(name).matches() -> {
                    IResults.e(R.string.name_constraint_content.getString())
                }
                else -> {
                    IResults.s()
                }
            }
        }
    }
}
