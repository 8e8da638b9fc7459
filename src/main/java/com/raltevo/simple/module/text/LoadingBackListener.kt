/*
 * Back listener for the loading dialog whose onBack does nothing.
 */
package com.raltevo.simple.module.text

import com.raltevo.simple.dialog.LoadingDialog

class LoadingBackListener : LoadingDialog.OnBackListener {
    override fun onBack() {

    }
}
