package com.callaren.phonelogin.data

/**
 * Marks the phone-login module's own types; declares no members.
 */
interface Bean
