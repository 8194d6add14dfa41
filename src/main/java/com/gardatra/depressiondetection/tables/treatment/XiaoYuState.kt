/*
 * Two progress states, DOING and FINISH, held by the question items.
 */
package com.gardatra.depressiondetection.tables.treatment

enum class XiaoYuState {
    DOING, // 进行中
    FINISH // 完成
}
