/*
 * Carries the action that OnDebouncingClickListener invokes for every click passing its debounce
 * check.
 */
package com.raltevo.simple.utils

import android.view.View

class ActionDebouncingClickListener(
    millis: Long,
    val action: ((View) -> Unit)
) : OnDebouncingClickListener(millis)
