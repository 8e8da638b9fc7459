/*
 * Turns an ImageAnalysis into a cold flow: collecting clears any old analyzer and installs a
 * ChannelImageAnalyzer feeding this flow's channel. Cancelling collection clears it again.
 */
package com.raltevo.simple.module.camera

import camera.analysis.ChannelImageAnalyzer
import androidx.camera.core.ImageAnalysis
import java.util.concurrent.Executor
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.channelFlow

fun ImageAnalysis.startAnalyze(executor: Executor) = channelFlow {
    clearAnalyzer()
    setAnalyzer(executor, ChannelImageAnalyzer(this))
    awaitClose {
        clearAnalyzer()
    }
}
