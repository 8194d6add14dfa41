/*
 * Names the stages a recording can be in: idle, starting, recording and stopping.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

enum class RecordState {
    IDLE, STARTING, RECORDING, STOPING
}
