/*
 * State: the button at this row and side is playing.
 */
package com.raltevo.simple.module.camera.result.compare

internal data class Playing(val position: Int, val translation: Boolean) :
    PlayState()
