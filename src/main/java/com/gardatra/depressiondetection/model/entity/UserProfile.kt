package com.gardatra.depressiondetection.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = UserProfile.tableName)
data class UserProfile constructor(
    @PrimaryKey val id: Int = 0,
    val name: String?,
    val gender: String?,
    val birthday: String?,
    val education: String?,
    val maritalStatus: String?
) {

    fun nameStr(): String? {
        // An empty name yields null, just as a null name does; any other value is returned
        // unchanged.
        return if (name.isNullOrEmpty()) null else name
    }

    fun genderStr(): String? {
        return if (gender.isNullOrEmpty()) null else gender
    }

    fun birthdayStr(): String? {
        if (birthday.isNullOrEmpty()) {
            return null
        }
        return birthday
    }

    fun educationStr(): String? {
        return if (education.isNullOrEmpty()) null else education
    }

    fun maritalStatusStr(): String? {
        return if (maritalStatus.isNullOrEmpty()) null else maritalStatus
    }

    companion object {
        const val tableName = "userProfile"
    }
}
