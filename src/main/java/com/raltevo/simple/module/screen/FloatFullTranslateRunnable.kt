/*
 * Runnable that rebuilds the layout's view when kind is 0 or 1; any other kind cancels the
 * layout's job, shows a network-error toast and calls the layout's close callback.
 */
package com.raltevo.simple.module.screen

import com.zenletia.ycfy.R
import com.raltevo.simple.utils.ToastUtils

class FloatFullTranslateRunnable(val layout: FloatFullTranslateLayout, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                layout.initView()
            }

            1 -> {
                layout.initView()
            }

            else -> {
                layout.job?.cancel()
                ToastUtils.showToastRes(R.string.ts_main_net_error)
                layout.onClose?.invoke()
            }
        }
    }

}
