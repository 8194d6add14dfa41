package com.gardatra.depressiondetection.tables.xiaoyu

/**
 * 进行中和已完毕
 */
enum class XiaoYuState {

    /**
     * Shared by a question's reading progress and its answering progress.
     */
    DOING, // 正在进行中
    FINISH // 已经完毕
}
