/*
 * Click handler that sets the view model's index to 2 and opens the headset settings screen.
 */
package com.raltevo.simple.module.headset

import android.view.View
import androidx.navigation.fragment.findNavController
import com.zenletia.ycfy.R

internal class SettingsNavigationListener(
    private val fragment: HeadsetTranslateModeOutputFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // postValue delivers the value to observers later, after navigate has already been called.
        fragment.viewModel.currentIndex.postValue(2)
        // 跳转到设置
        fragment.findNavController().navigate(R.id.headset_translate_settings_fragment)
    }
}
