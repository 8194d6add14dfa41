package com.gardatra.depressiondetection.mooddiary

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.model.entity.MoodDiary
import com.google.gson.Gson

/**
 * Hosts the mood calendar above the diary list. With add set, the calendar opens the mood dialog
 * for today at once, prefilled with moodDiary; with tag set, the list shows only that tag's entries.
 */
class MoodDiaryActivity : AppCompatActivity() {

    var add = false
    var moodDiary: MoodDiary? = null
    var tag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        add = intent.getBooleanExtra(EXTRA_ADD, false)
        moodDiary = intent.getStringExtra(EXTRA_MOOD_DIARY)?.let { Gson().fromJson(it, MoodDiary::class.java) }
        tag = intent.getStringExtra(EXTRA_TAG)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mood_diary)
    }

    companion object {
        const val EXTRA_ADD = "add"
        const val EXTRA_MOOD_DIARY = "moodDiary"
        const val EXTRA_TAG = "tag"
    }
}
