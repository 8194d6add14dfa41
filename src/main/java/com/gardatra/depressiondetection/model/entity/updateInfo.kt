/*
 * Describes an available app update and compares dotted version strings against it, once against
 * newVersion to offer an update and once against minVersion to require one.
 */
package com.gardatra.depressiondetection.model.entity

data class updateInfo(
    val apkURL: String,
    val newMD5: String,
    val newVersion: String,
    val minVersion: String,
    val newSize: String,
    val updateLog: String
) {
    /**
     * Segments compare as numbers, so "1.10" is newer than "1.9". Only when the shared segments
     * are equal does more segments win, e.g. "1.2.1" beats "1.2", while "2.0" beats "1.0.0".
     */
    fun checkNeedUpdate(currentVersion: String): Boolean {
        val updates = newVersion.split(".")
        val currents = currentVersion.split(".")
        for (i in 0 until minOf(updates.size, currents.size)) {
            // A non-numeric segment such as "2-beta" stops the check and reports no update.
            val update = updates[i].toIntOrNull() ?: return false
            val current = currents[i].toIntOrNull() ?: return false
            if (update != current) {
                return update > current
            }
        }
        // Equal versions give false, and "1.2.0" counts as newer than "1.2" but not the reverse.
        return updates.size > currents.size
    }

    /**
     * Uses the same comparison against minVersion, so true means the current version is older than
     * the minimum; for example, min "1.2" against "1.1.9" first differs at 2 vs 1 and returns
     * true.
     */
    fun checkMustUpdate(currentVersion: String): Boolean {
        val minUpdates = minVersion.split(".")
        val currents = currentVersion.split(".")
        for (i in 0 until minOf(minUpdates.size, currents.size)) {
            val update = minUpdates[i].toIntOrNull() ?: return false
            val current = currents[i].toIntOrNull() ?: return false
            if (update != current) {
                return update > current
            }
        }
        return minUpdates.size > currents.size
    }
}
