/*
 * State: the button at this row and side is loading.
 */
package com.raltevo.simple.module.camera.result.compare

internal data class Loading(val position: Int, val translation: Boolean) :
    PlayState()
