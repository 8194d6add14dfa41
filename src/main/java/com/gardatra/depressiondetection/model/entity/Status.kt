package com.gardatra.depressiondetection.model.entity

/**
 * Load state of a data fetch. EMPTY, meaning no data, is kept separate from ERROR.
 */
enum class Status {
    //正在获取数据
    LOADING,

    //获取数据成功
    SUCCESS,

    //获取数据失败
    ERROR,

    //没有数据
    EMPTY
}
