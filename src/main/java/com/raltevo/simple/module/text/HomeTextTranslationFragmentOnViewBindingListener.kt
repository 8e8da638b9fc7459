package com.raltevo.simple.module.text

import com.raltevo.simple.utils.NetChangeObserver

/**
 * 网络状态变化监听
 */
internal class HomeTextTranslationFragmentOnViewBindingListener(private val it: HomeTextTranslationFragment) : NetChangeObserver.OnNetChangeListener
