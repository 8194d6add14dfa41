/*
 * Room access to the userProfile table, used as one row that can be read once or observed,
 * replaced on insert, or cleared.
 */
package com.gardatra.depressiondetection.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardatra.depressiondetection.model.entity.UserProfile

@Dao
interface UserProfileDao {

    /**
     * Returns null when the table is empty; if there are several rows, Room returns the first one.
     */
    @Query("SELECT * FROM userProfile")
    fun loadItem(): UserProfile?

    @Query("SELECT * FROM userProfile")
    fun loadItemLive(): LiveData<UserProfile?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: UserProfile)

    @Query("DELETE FROM userProfile")
    fun deleteAll()


}
