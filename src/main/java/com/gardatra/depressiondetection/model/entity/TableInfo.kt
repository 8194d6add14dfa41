/*
 * Describes one test table, both as a Room entity and as a Gson-parsed response. The JSON keys
 * tableName, tableCode and tableType are mapped onto name, code and type. createTableStr returns
 * matching table-creation SQL for the same columns. timeStr formats the estimated duration.
 * isSameWith compares the fields that matter for change detection.
 */
package com.gardatra.depressiondetection.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * 测试表信息
 */
@Entity(tableName = TableInfo.tableName)
data class TableInfo(
    @PrimaryKey(autoGenerate = true) var id: Int,
    @SerializedName(value = "tableName") var name: String, // 表名称
    @SerializedName(value = "tableCode") var code: String, // 表前端枚举
    @SerializedName(value = "tableType") var type: Int, // 表类型，用于区分是本人还是他人
    var price: Float, // 价格
    var detail: String?, // 详情
    var minTimeMinute: Int, // 最短预估耗时（分钟）
    var maxTimeMinute: Int,
    var tip: String, //测试提示
) : java.io.Serializable {

    /**
     * Collapses equal bounds into one number: min 5 and max 10 give "* 本测试预估耗时5-10分钟", while 5 and
     * 5 give "* 本测试预估耗时5分钟".
     */
    fun timeStr(): String {
        if (minTimeMinute == maxTimeMinute) {
            return "* 本测试预估耗时${minTimeMinute}分钟"
        }
        return "* 本测试预估耗时${minTimeMinute}-${maxTimeMinute}分钟"
    }

    companion object {
        const val tableName = "tableInfo"
        const val tableTypeSelf = 1 // 为本人
        const val tableTypeOther = 2 //为他人
        fun createTableStr(): String {
            // Column names and nullability must track the Kotlin properties; only detail is
            // nullable, matching its String? type.
            return "CREATE TABLE IF NOT EXISTS `${tableName}` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `type` INTEGER NOT NULL, `price` REAL NOT NULL, `detail` TEXT, `minTimeMinute` INTEGER NOT NULL, `maxTimeMinute` INTEGER NOT NULL, `tip` TEXT NOT NULL)"
        }
    }

    // 比较除 detail 和 tip 以外的字段
    fun isSameWith(other: TableInfo): Boolean {
        return this.id == other.id && this.name == other.name && this.code == other.code && this.type == other.type && this.price == other.price && this.minTimeMinute == other.minTimeMinute && this.maxTimeMinute == other.maxTimeMinute
    }
}
