/*
 * Defines the Room database of translation history entities, each reached through its own DAO, and
 * hands out one shared instance. The schema is at version 5. Versions 1 through 4 upgrade through
 * hand-written migrations that create tables, while the 4-to-5 step is left to Room's automatic
 * migration. getDatabase builds the instance lazily with double-checked locking, so the first call
 * fixes the configuration and later calls reuse it.
 */
package com.raltevo.simple.database

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.raltevo.simple.database.bean.CameraTransBean
import com.raltevo.simple.database.bean.DOC_TRANS_TABLE_NAME
import com.raltevo.simple.database.bean.DocTransHistoryBean
import com.raltevo.simple.database.bean.HeadsetTransBean
import com.raltevo.simple.database.bean.HeadsetTransModeFreeHistoryBean
import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean
import com.raltevo.simple.database.bean.SimulTransBean
import com.raltevo.simple.database.bean.TextTransBean
import com.raltevo.simple.database.bean.VoiceTransBean
import com.raltevo.simple.database.dao.CameraTransDao
import com.raltevo.simple.database.dao.DocTransHistoryDao
import com.raltevo.simple.database.dao.HeadsetTransDao
import com.raltevo.simple.database.dao.HeadsetTransModeFreeHistoryDao
import com.raltevo.simple.database.dao.HeadsetTransModeOutputHistoryDao
import com.raltevo.simple.database.dao.SimultaneousTransDao
import com.raltevo.simple.database.dao.TextTransDao
import com.raltevo.simple.database.dao.VoiceTransDao

/**
 * Room creates a table for each listed entity; changing an entity needs a higher version and a
 * migration, or opening an existing database fails.
 */
@Database(
    entities = [
        VoiceTransBean::class,
        DocTransHistoryBean::class,
        HeadsetTransBean::class,
        HeadsetTransModeOutputHistoryBean::class,
        HeadsetTransModeFreeHistoryBean::class,
        CameraTransBean::class,
        TextTransBean::class,
        SimulTransBean::class,
    ], version = 5,
    autoMigrations = [
        AutoMigration(from = 4, to = 5)
    ]
)
/**
 * Room generates the concrete subclass and the bodies of the DAO accessors below.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun voiceTransDao(): VoiceTransDao

    abstract fun docTransHistoryDao(): DocTransHistoryDao

    abstract fun headsetTransDao(): HeadsetTransDao

    abstract fun headsetTransModeOutputDao(): HeadsetTransModeOutputHistoryDao

    abstract fun headsetTransModeFreeDao(): HeadsetTransModeFreeHistoryDao

    abstract fun cameraTransDao(): CameraTransDao

    abstract fun textTransDao(): TextTransDao

    abstract fun simultaneousTransDao(): SimultaneousTransDao

    companion object {
        /**
         * Volatile so a thread that skips the lock still sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Adds the document history table for databases at version 1; IF NOT EXISTS keeps a rerun
         * from failing.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `$DOC_TRANS_TABLE_NAME` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`src_code` TEXT, " +
                            "`dst_code` TEXT, " +
                            "`src_content` TEXT, " +
                            "`dst_content` TEXT," +
                            "`dst_download_url` TEXT, " +
                            "`filename` TEXT," +
                            "`dst_filename` TEXT, " +
                            "`timestamp` INTEGER NOT NULL)"
                )
            }
        }

        /**
         * Version 2 to 3 adds two headset tables with identical columns; is_left defaults to 0 so
         * inserts that omit it satisfy NOT NULL.
         */
        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `headset_trans_table` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`src_code` TEXT, " +
                            "`dst_code` TEXT, " +
                            "`src_content` TEXT, " +
                            "`dst_content` TEXT, " +
                            "`is_left` INTEGER NOT NULL DEFAULT 0)"
                )

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `headset_trans_mode_output_table` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`src_code` TEXT, " +
                            "`dst_code` TEXT, " +
                            "`src_content` TEXT, " +
                            "`dst_content` TEXT, " +
                            "`is_left` INTEGER NOT NULL DEFAULT 0)"
                )
            }
        }

        /**
         * Version 3 to 4 adds the free-mode headset table, with the same columns as the 2-to-3
         * tables.
         */
        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `headset_trans_mode_free_table` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`src_code` TEXT, " +
                            "`dst_code` TEXT, " +
                            "`src_content` TEXT, " +
                            "`dst_content` TEXT, " +
                            "`is_left` INTEGER NOT NULL DEFAULT 0)"
                )
            }
        }

        /**
         * The fast path reads INSTANCE without locking, and the synchronized block checks again so
         * two racing first callers build only one database.
         */
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding an activity;
                    // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                    // throwing.
                    val instance = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "translate_database"
                    )
                        .allowMainThreadQueries()
                        .addMigrations(
                            MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4
                        ).build()
                    INSTANCE = instance
                }
                // Non-null here because the block above either found or assigned an instance.
                INSTANCE!!
            }
        }
    }

}
