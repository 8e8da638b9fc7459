/*
 * Lists the four camera translation modes, each pairing the integer saved to preferences with a
 * string resource for its title.
 */
package com.raltevo.simple.module.camera

import androidx.annotation.StringRes
import com.zenletia.ycfy.R

enum class CameraTranslationMode(
    val modeValue:Int,
    @StringRes val titleResId:Int
){
    PHOTO(0,R.string.aissfyg_camera_translation_single_shot),
    WORD_SELECTION(1,R.string.aissfyg_camera_translation_word_selection),
    COMPARE(2,R.string.app_ts_compare_translate_title),
    SMEAR(3,R.string.app_ts_smear_translate_title)
}
