/*
 * Describes an available app update and compares dotted version strings with the running version,
 * field by field as integers. checkNeedUpdate compares with newVersion, and checkMustUpdate
 * compares with minVersion.
 */
package com.gardatra.depressiondetection.entity

data class UpdateInfo(
    val apkURL: String,// 安装包下载地址
    val newMD5 : String,// 安装包的md5散列值
    val newVersion: String,// 最新版本号
    val minVersion: String,// 必须更新的最低版本号
    val newSize: String,// 新版本安装包大小
    val updateLog: String// 更新内容
) {
    fun checkNeedUpdate(currentVersion: String): Boolean {
        val field1 = newVersion.split(".")
        val field2 = currentVersion.split(".")
        // When the shared fields are equal, more dot fields counts as newer, e.g. 1.2.1 against 1.2
        // gives true.
        for (i in 0 until minOf(field1.size, field2.size)) {
            // A field that is not a whole number, such as "2b", makes the check return false at
            // once.
            val number1 = field1[i].toIntOrNull() ?: return false
            val number2 = field2[i].toIntOrNull() ?: return false
            if (number1 != number2) return number1 > number2
        }
        // Equal versions give false.
        return field1.size > field2.size
    }

    /**
     * Returns true when the current version is below minVersion. For example, with minVersion 2.0
     * and current 1.9, the first fields give 2 > 1, so the result is true.
     */
    fun checkMustUpdate(currentVersion: String): Boolean {
        val field1 = minVersion.split(".")
        val field2 = currentVersion.split(".")
        for (i in 0 until minOf(field1.size, field2.size)) {
            val number1 = field1[i].toIntOrNull() ?: return false
            val number2 = field2[i].toIntOrNull() ?: return false
            if (number1 != number2) return number1 > number2
        }
        return field1.size > field2.size
    }
}
