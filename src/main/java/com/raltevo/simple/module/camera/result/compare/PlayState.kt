/*
 * Sealed parent of the three speak-button states.
 */
package com.raltevo.simple.module.camera.result.compare

sealed class PlayState
