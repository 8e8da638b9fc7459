/*
 * Marker state: no button is loading or playing.
 */
package com.raltevo.simple.module.camera.result.compare

internal object Initial : PlayState()
