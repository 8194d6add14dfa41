/*
 * Models one diary entry (a date string, a mood label, optional tags and an optional comment) and
 * maps mood and tag labels to chart values, colors and icons. Each mapping compares the mood
 * string with the five companion mood constants by string equality. An unmatched mood gets the
 * very-happy value for chart, color and icon, but the add-mood icon and a shorter size on the
 * calendar. Tag labels map to icons the same way, through the twelve tag constants.
 */
package com.gardatra.depressiondetection.model.entity

import android.util.Size
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.SizeUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.utils.DateUtil
import java.util.Date

data class MoodDiary(val date: String,
                     val mood: String,
                     val tags: List<String>?,
                     val comment: String?){
    /**
     * Parsed from date through DateUtil on every read and never cached, so each access parses the
     * string again.
     */
    val date_2: Date
        get(){
            return DateUtil.getDate(date)
        }

    /**
     * Orders moods from 0f (moodVerySad) up to 4f (moodVeryHappy) in steps of one. For example, a
     * moodCalm entry plots at 2f, and an unrecognized mood plots at 4f, the same as moodVeryHappy.
     */
    val chartValue: Float
        get() {
            return when (mood) {
                moodVerySad->0f
                moodSad->1f
                moodCalm->2f
                moodHappy->3f
                moodVeryHappy->4f
                else->4f
            }
        }

    val colorId
        @ColorRes
        get() = getColorId(mood)

    /**
     * Unlike calendarImageId, an unknown mood here yields the very-happy icon, not the add-mood
     * one.
     */
    val drawableId
        @DrawableRes
        get() = when (mood) {
            moodVerySad->R.drawable.ic_very_sad
            moodSad->R.drawable.ic_sad
            moodCalm->R.drawable.ic_calm
            moodHappy->R.drawable.ic_happy
            moodVeryHappy-> R.drawable.ic_very_happy
            else->R.drawable.ic_very_happy
        }

    fun isSameWith(item: MoodDiary): Boolean {
        return false
    }

    /**
     * Stored mood and tag values are matched against these exact strings, so each constant must
     * equal the text the entries carry.
     */
    companion object {
        val moodVerySad = "非常难过"
        val moodSad = "有点难过"
        val moodCalm = "平静"
        val moodHappy = "比较开心"
        val moodVeryHappy = "非常开心"

        val moodtag11 = "其他"
        val moodtag10 = "宠物"
        val moodtag9 = "天气"
        val moodtag8 = "运动"
        val moodtag7 = "爱情"
        val moodtag6 = "友情"
        val moodtag5 = "亲情"
        val moodtag4 = "人际"
        val moodtag3 = "娱乐"
        val moodtag2 = "生活"
        val moodtag1 = "学习"
        val moodtag0 = "工作"

        @ColorRes
        fun getColorId(mood: String) = when (mood) {
            moodVerySad->R.color.moodVerySad
            moodSad->R.color.moodSad
            moodCalm->R.color.moodCalm
            moodHappy->R.color.moodHappy
            moodVeryHappy->R.color.moodVeryHappy
            else->R.color.moodVeryHappy
        }

        @DrawableRes
        fun calendarImageId(mood: String?) = when (mood) {
            moodVerySad->R.drawable.ic_very_sad
            moodSad->R.drawable.ic_sad
            moodCalm->R.drawable.ic_calm
            moodHappy->R.drawable.ic_happy
            moodVeryHappy->R.drawable.ic_very_happy
            else->R.drawable.ic_add_mood
        }

        /**
         * Returns pixel sizes converted from dp: 20x20 for any of the five moods, and 20x17 for a
         * null or unknown mood, which shows the add-mood icon.
         */
        fun calendarImageSize(mood: String?): Size {
            return when (mood) {
                moodVerySad, moodSad, moodCalm, moodHappy, moodVeryHappy-> Size(SizeUtils.dp2px(20f), SizeUtils.dp2px(20f))
                else->Size(SizeUtils.dp2px(20f), SizeUtils.dp2px(17f))
            }
        }

        @DrawableRes
        fun tagDrawableId(tag:String)=when(tag){
            moodtag0-> R.drawable.ic_job
            moodtag1-> R.drawable.ic_study
            moodtag2-> R.drawable.ic_life
            moodtag3-> R.drawable.ic_game
            moodtag4-> R.drawable.ic_relationship
            moodtag5-> R.drawable.ic_family
            moodtag6-> R.drawable.ic_friendship
            moodtag7-> R.drawable.ic_love
            moodtag8-> R.drawable.ic_exercise
            moodtag9-> R.drawable.ic_weather
            moodtag10-> R.drawable.ic_pet
            moodtag11-> R.drawable.ic_other
            else-> R.drawable.ic_other
        }
    }


}
