/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.callaren.phonelogin.data

interface LoadingDialogCallBack
