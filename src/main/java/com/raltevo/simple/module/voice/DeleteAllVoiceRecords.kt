/*
 * Suspends while calling delete() on the voice translation DAO of the app-wide database instance.
 */
package com.raltevo.simple.module.voice

import com.raltevo.simple.database.AppDatabase
import com.raltevo.simple.utils.ApplicationUtils

/**
 * <p>
 *     desc  : 删除所有语音翻译记录
 * </p>
 */
suspend fun deleteAllVoiceRecords() {
    AppDatabase.getDatabase(ApplicationUtils.getContext()).voiceTransDao().delete()
}
