/*
 * Holds the Room table name used by the camera translation entity.
 */
package com.raltevo.simple.database.bean

const val CAMERA_TRANS_TABLE_NAME = "camera_trans_table"
