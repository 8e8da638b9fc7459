/*
 * Starts the report screen's single-photo picker through its registered launcher.
 */
package com.raltevo.simple.module.setting

suspend fun openPhotoAlbum(activity: ComplaintsReportActivity) {
    // 从相册选择图片
    activity.photoPickerLauncher.launch("")
}
