package com.raltevo.simple.presentation.ui.user.onekey

import androidx.annotation.StyleRes

/**
 * Style of the login page's warning dialog.
 */
data class CustomLoginPageStyleInfo(@StyleRes val styleRes: Int)

/**
 * The app's login settings: the login token and the two agreement pages shown on the login page.
 */
data class LoginConfig(
    val loginToken: String,
    val loginPrivacyUrl: String,
    val loginUserProtocolUrl: String,
    val style: CustomLoginPageStyleInfo? = null
)
