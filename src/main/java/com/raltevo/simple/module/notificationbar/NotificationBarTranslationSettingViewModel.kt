/*
 * Holds the feature's enabled state as a StateFlow for the settings screen, and reads and writes
 * the user's stored choice in NotificationBarTransSp.
 */
package com.raltevo.simple.module.notificationbar

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class NotificationBarTranslationSettingViewModel : ViewModel() {

    /**
     * Starts false and changes only through updateEnabledState, so the stored choice and this flow
     * can differ until a caller pushes a value.
     */
    private val enabledState = MutableStateFlow(false)
    val enabled = enabledState.asStateFlow()

    /**
     * Writes only the preference, not the flow, so callers must call updateEnabledState as well to
     * change the screen.
     */
    fun setEnabled(isEnabled: Boolean) {
        NotificationBarTransSp.putBoolean("key_is_feature_enabled", isEnabled)
    }

    /**
     * True only when the stored choice is on and the app may post notifications; a missing key
     * counts as off.
     */
    fun getLastPermissionState(context: Context): Boolean {
        return NotificationBarTransSp.getBoolean(
            "key_is_feature_enabled", false
        ) && NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    fun updateEnabledState(enabled: Boolean) {
        enabledState.value = enabled
    }
}
