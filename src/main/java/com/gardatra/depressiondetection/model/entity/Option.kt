/*
 * Selectable option with a score, a checked flag and a user comment that may be required.
 */
package com.gardatra.depressiondetection.model.entity

data class Option(
    val id:Int,
    val name:String,
    var checked:Boolean,
    val requiredComment:Boolean,
    val commentIsNecessary:Boolean,
    val commentHint:String?,
    var comment:String?,
    val score:Int
){
    // "showdetail" for a CBT option that links to its explanation
    val style: String? = null

    /**
     * Needs checked, and a non-blank comment only when requiredComment and commentIsNecessary are
     * both true.
     */
    fun canSubmit():Boolean{
        if(!checked) return false
        if(!requiredComment) return true
        if(!commentIsNecessary) return true
        return !comment?.trim().isNullOrEmpty()
    }

}
