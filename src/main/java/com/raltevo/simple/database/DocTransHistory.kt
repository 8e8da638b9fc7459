package com.raltevo.simple.database

import com.raltevo.simple.database.bean.DocTransHistoryBean

/**
 * The document history row, under the name DocTransVM reads it by: docTransHistoryDao().getAll()
 * returns these.
 */
typealias DocTransHistory = DocTransHistoryBean
