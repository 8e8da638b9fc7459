/*
 * Holds the notification switch state as LiveData, so it survives activity recreation.
 */
package com.raltevo.simple.module.setting.subsetting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel() {
    // 存储当前开关设置（-1表示未初始化，1表示打开，0表示关闭）
    val state = MutableLiveData(-1)

}
