/*
 * Click callback that posts 3 to the shared view model's currentIndex and then navigates to the
 * headset translate settings destination.
 */
package com.raltevo.simple.module.headset

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zenletia.ycfy.R

internal class OpenSettingsClickListener(
    private val fragment: HeadsetTranslateModeFreeFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.viewModel.currentIndex.postValue(3)
        fragment.findNavController().navigate(R.id.headset_translate_settings_fragment)
    }
}
