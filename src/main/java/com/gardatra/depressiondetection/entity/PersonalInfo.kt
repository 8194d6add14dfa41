/*
 * Groups six profile fields for one person, each nullable.
 */
package com.gardatra.depressiondetection.entity

data class PersonalInfo(
    val identifier: String?,
    val name: String?,
    val age: Int?,
    val education: String?,
    val maritalStatus: String?,
    val gender: String?,

)
