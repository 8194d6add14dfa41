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
     * Segments compare as numbers, so "1.10" is newer than "1.9". More segments always wins, e.g.
     * "1.0.0" beats "2.0".
     */
    fun checkNeedUpdate(currentVersion: String): Boolean {
        val updates = newVersion.split(".")
        val currents = currentVersion.split(".")
        if (updates.size != currents.size)
            return updates.size > currents.size
        for (i in updates.indices) {
            // A non-numeric segment yields false, as do equal versions.
            val update = updates[i].toIntOrNull() ?: return false
            val current = currents[i].toIntOrNull() ?: return false
            if (update != current) {
                return update > current
            }
        }
        return false
    }

    /**
     * Same rules against minVersion: true when currentVersion is below it.
     */
    fun checkMustUpdate(currentVersion: String): Boolean {
        val minUpdates = minVersion.split(".")
        val currents = currentVersion.split(".")
        if (minUpdates.size != currents.size)
            return minUpdates.size > currents.size
        for (i in minUpdates.indices) {
            val update = minUpdates[i].toIntOrNull() ?: return false
            val current = currents[i].toIntOrNull() ?: return false
            if (update != current) {
                return update > current
            }
        }
        return false
    }
}
