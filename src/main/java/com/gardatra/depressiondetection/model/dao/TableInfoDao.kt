/*
 * Room queries for the tableInfo table that read every row once or as LiveData, insert a list, or
 * delete all rows.
 */
package com.gardatra.depressiondetection.model.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardatra.depressiondetection.model.entity.TableInfo

@Dao
interface TableInfoDao {

    /**
     * This runs synchronously, so call it off the main thread, because the builder does not allow
     * main-thread queries.
     */
    @Query("SELECT * FROM tableInfo")
    fun loadItems(): List<TableInfo>

    @Query("SELECT * FROM tableInfo")
    fun loadItemsLive(): LiveData<List<TableInfo>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(items: List<TableInfo>)

    @Query("DELETE FROM tableInfo")
    fun deleteAll()
}
