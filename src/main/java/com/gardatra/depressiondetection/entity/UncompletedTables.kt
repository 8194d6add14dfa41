package com.gardatra.depressiondetection.entity

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString

data class UncompletedTables(
    val tables: List<TableInfo>?,
    val selfEvalCamEnabled: Int?,
    val reportDisplayEnabled: Int?,
    val personalInfoCol: List<String>?,
    val personalInfo: PersonalInfo?,
    val configFixed: Int?,
    val orgName: String?,
    val sessionId: String?,
    val isOrgMember: Int?
) {
    /**
     * Any value other than 1, including null, gives the normal-account label.
     */
    fun accountType(): String =
        if (isOrgMember == 1) getString(R.string.org_account) else getString(R.string.normal_account)
    companion object {
        val personalInfos = listOf(name, age, gender, education, maritalStatus, identifier)
        const val name = "name"
        const val age = "age"
        const val gender = "gender"
        const val education = "education"
        const val maritalStatus = "maritalStatus"
        const val identifier = "identifier"
    }

    fun todoTables(): String {
        if (tables.isNullOrEmpty()) return ""
        val selfTables = StringBuilder()
        val otherTables = StringBuilder()
        // Titles of type 1 and type 2 go to separate builders, and each builder gets its label
        // once before its first title; tables of other types are left out.
        tables.forEach {
            if (it.tableType == 1) {
                if (selfTables.isEmpty()) {
                    selfTables.append(getString(R.string.self_table) + ": ")
                }
                selfTables.append(it.title).append('、')
            }
            if (it.tableType == 2) {
                if (otherTables.isEmpty()) {
                    otherTables.append(getString(R.string.other_table) + ": ")
                }
                otherTables.append(it.title).append('、')
            }
        }
        // Drops the trailing '、' after the last title, so "label: A、B、" becomes "label: A、B".
        if (selfTables.isNotEmpty()) {
            selfTables.deleteCharAt(selfTables.length - 1)
        }
        if (otherTables.isNotEmpty()) {
            otherTables.deleteCharAt(otherTables.length - 1)
        }
        // The newline is always added, so when only type 2 tables exist the text starts with a
        // newline.
        return selfTables.toString() + '\n' + otherTables.toString()
    }
}
