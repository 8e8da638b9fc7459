/*
 * Theme id for the one-key login UI; PhoneLoginConfig starts it at -1.
 */
package com.callaren.phonelogin.data

data class OneKeyLoginUIParam(val themeId: Int)
