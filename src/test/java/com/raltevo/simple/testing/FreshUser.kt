package com.raltevo.simple.testing

import com.base.subscribe.sp.SubSharePrefs
import com.base.subscribe.sp.UserInfoSp
import com.raltevo.simple.manager.TextLanguageManager
import com.raltevo.simple.module.camera.CameraTranslatorSp
import com.raltevo.simple.sp.AppConfigSp
import com.raltevo.simple.sp.AudioControlSp
import com.raltevo.simple.sp.CAConfig
import com.raltevo.simple.sp.TextTranslatorLanguageSp
import com.raltevo.simple.sp.VoiceTranslatorLanguageSp

/**
 * The preference objects cache the SharedPreferences of the test that first used them, and the
 * free-use count is read once into memory; both outlive a test's Application. This makes the
 * next start a new user's again (as before @Before and after @After).
 */
object FreshUser {
    fun reset() {
        listOf(CAConfig, AppConfigSp, AudioControlSp, TextTranslatorLanguageSp, SubSharePrefs.instance, UserInfoSp.instance,
            VoiceTranslatorLanguageSp, CameraTranslatorSp.instance)
            .forEach { it.sharedPreferences = null }
        TextLanguageManager::class.java.getDeclaredField("freeUsedCount").apply { isAccessible = true }
            .setInt(TextLanguageManager.instance, -1)
    }
}
