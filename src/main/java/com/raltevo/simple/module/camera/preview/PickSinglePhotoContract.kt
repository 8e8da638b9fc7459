/*
 * Lets the user pick one image through an ACTION_PICK intent. The result is never null; a cancel
 * or a missing data URI both come back as an empty Uri.
 */
package com.raltevo.simple.module.camera.preview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.activity.result.contract.ActivityResultContract

/**
 * An [ActivityResultContract] that returns a single picture
 */
internal class PickSinglePhotoContract : ActivityResultContract<String, Uri>() {
    
    override fun createIntent(context: Context, input: String): Intent {
        return Intent(Intent.ACTION_PICK)
            .setType("image/*")
    }
    
    override fun parseResult(resultCode: Int, intent: Intent?): Uri {
        return if (resultCode == Activity.RESULT_OK) {
            // Callers must test for an empty Uri, because a null result is never returned.
            intent?.data ?: Uri.parse("")
        } else {
            Uri.parse("")
        }
    }
}
