/*
 * Animates a speaker during URL playback: starts when the player is prepared and stops on the last
 * frame at finish.
 */
package com.raltevo.simple.module.notificationbar

import com.airbnb.lottie.LottieAnimationView
import com.raltevo.simple.lib.player.MyPlayer

class UrlPlayEventListener(
    private val lottieView: LottieAnimationView?
) : MyPlayer.PlayEventListener() {

    override fun onFinish() {
        lottieView?.cancelAnimation()
        lottieView?.setProgress(1f)
    }

    override fun onPrepared2() {
        lottieView?.playAnimation()
    }

}
