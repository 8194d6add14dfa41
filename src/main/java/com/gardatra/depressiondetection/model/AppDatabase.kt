package com.gardatra.depressiondetection.model

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.gardatra.depressiondetection.model.dao.TableInfoDao
import com.gardatra.depressiondetection.model.dao.UserProfileDao
import com.gardatra.depressiondetection.model.entity.TableInfo
import com.gardatra.depressiondetection.model.entity.UserProfile

/**
 * Raising the version needs a matching Migration, because no destructive fallback is configured
 * and Room fails to open the database without one.
 */
@Database(entities = [TableInfo::class, UserProfile::class], version = 3)
abstract class AppDatabase : RoomDatabase() {

    /**
     * The DAOs (data access objects) for the database.
     */
    abstract fun tableInfoDao(): TableInfoDao

    abstract fun userProfileDao(): UserProfileDao

    companion object {

        // make sure only have one instance of database
        @Volatile
        private var sInstance: AppDatabase? = null

        val DATABASE_NAME = "db-fubianyunyu"

        /**
         * Versions 1 and 2 both jump straight to 3 by recreating tableInfo, so its rows are
         * discarded on upgrade.
         */
        private var MIGRATION1_3: Migration = object : Migration(1, 3){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS tableInfo")
                database.execSQL(TableInfo.createTableStr())
            }
        }

        var MIGRATION2_3: Migration = object : Migration(2, 3){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS tableInfo")
                database.execSQL(TableInfo.createTableStr())
            }
        }

        // get a instance of database by using singleton
        fun getInstance(context: Context): AppDatabase =
            sInstance ?: synchronized(this) {
                // The second null check runs under the lock, so two threads that both saw null
                // still build only one instance.
                sInstance ?: buildDatabase(context).also { sInstance = it }
            }

        /**
         * Build the database. [Builder.build] only sets up the database configuration and
         * creates a new instance of the database.
         * The SQLite database is only created when it's accessed for the first time.
         */
        private fun buildDatabase(appContext: Context): AppDatabase =
            Room.databaseBuilder(appContext, AppDatabase::class.java, DATABASE_NAME)
                .addMigrations(MIGRATION1_3, MIGRATION2_3)
                .build()

    }
}
