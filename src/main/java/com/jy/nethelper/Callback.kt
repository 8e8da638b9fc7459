package com.jy.nethelper

/**
 * Has no members, so any object can serve as the callback.
 */
interface Callback {
}
