/*
 * Holds the table name shared by the document history entity and the 1-to-2 migration.
 */
package com.raltevo.simple.database.bean

const val DOC_TRANS_TABLE_NAME = "doc_trans_history_table"
