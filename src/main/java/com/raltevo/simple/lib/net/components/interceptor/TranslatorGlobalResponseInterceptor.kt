/*
 * Declares an empty class whose instances the call adapter classes hold and pass along.
 */
package com.raltevo.simple.lib.net.components.interceptor

class TranslatorGlobalResponseInterceptor
