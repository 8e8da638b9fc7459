package com.raltevo.simple.bean

import android.net.Uri
import androidx.annotation.Keep

/**
 * 文件信息
 */
@Keep
data class LoveSAFFileInfo(val name: String, val size: String, var fileUri: Uri? = null)
