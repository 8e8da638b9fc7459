/*
 * Moves the database schema from version 4 to 5. It adds a nullable timestamp column to the voice
 * table, creates three new translation tables if they are absent, and rebuilds the document
 * history table. The statements run strictly in the order written.
 */
package com.raltevo.simple.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_4_5_Impl extends Migration {
    public AppDatabase_AutoMigration_4_5_Impl() {
        // These are the from and to schema versions that Room matches against the version stored
        // in the database file.
        super(4, 5);
    }

    @Override
    public void migrate(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `voice_trans_table` ADD COLUMN `timestamp` INTEGER DEFAULT NULL");
        db.execSQL("CREATE TABLE IF NOT EXISTS `camera_trans_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_code` TEXT, `dst_code` TEXT, `mode_id` INTEGER NOT NULL, `data` TEXT NOT NULL, `timestamp` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `simul_trans_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_code` TEXT, `dst_code` TEXT, `src_content` TEXT, `dst_content` TEXT, `timestamp` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `text_trans_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_code` TEXT, `dst_code` TEXT, `src_content` TEXT, `dst_content` TEXT, `timestamp` INTEGER)");
        // The table is rebuilt in four steps: create the new shape, copy every row by column name,
        // drop the old table, then rename. The copy has to run before the drop, or the rows are
        // lost.
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_doc_trans_history_table` (`src_code` TEXT, `dst_code` TEXT, `src_content` TEXT, `dst_content` TEXT, `dst_download_url` TEXT, `filename` TEXT, `dst_filename` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER)");
        db.execSQL("INSERT INTO `_new_doc_trans_history_table` (`src_content`,`dst_filename`,`dst_content`,`filename`,`dst_download_url`,`dst_code`,`id`,`src_code`,`timestamp`) SELECT `src_content`,`dst_filename`,`dst_content`,`filename`,`dst_download_url`,`dst_code`,`id`,`src_code`,`timestamp` FROM `doc_trans_history_table`");
        db.execSQL("DROP TABLE `doc_trans_history_table`");
        db.execSQL("ALTER TABLE `_new_doc_trans_history_table` RENAME TO `doc_trans_history_table`");
    }
}
