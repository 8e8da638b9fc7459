/*
 * Holds a contact phone number together with a remark.
 */
package com.raltevo.simple.bean

data class ContactUsInfoBean(
    val phone: String,
    val remark: String
)
