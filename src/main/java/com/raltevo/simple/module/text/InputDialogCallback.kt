package com.raltevo.simple.module.text

/**
 * 输入回调
 */
class InputDialogCallback(private val fragment: HomeTextTranslationFragment) :
    TextTransInputFragment.InputCallback {
}
