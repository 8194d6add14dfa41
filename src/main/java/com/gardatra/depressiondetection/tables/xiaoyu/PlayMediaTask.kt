/*
 * Starts playback on the shared MediaPlayerManager instance each time this task is invoked.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class PlayMediaTask {
    operator fun invoke() {
        MediaPlayerManager.instance().play()
    }
}
