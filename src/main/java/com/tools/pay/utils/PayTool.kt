/*
 * Keeps a process-wide flag telling whether the client is in a blocked IP area, filled in by
 * background requests in AppScope.scope. null means no answer is known yet.
 */
package com.tools.pay.utils

import com.tools.pay.AppScope
import com.tools.pay.IpBlackCallback
import com.tools.pay.entity.StrategyResult
import com.tools.pay.net.Request
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

object PayTool {

    var isIpBlack: Boolean? = null
        private set

    fun checkIpBlack() {
        // Only queries while the answer is unknown.
        if (isIpBlack == null) {
            AppScope.scope.launch {
                isIpBlack = queryIpBlack()
            }
        }
    }

    fun prepare() {
        // Always re-queries, replacing any earlier answer.
        AppScope.scope.launch {
            isIpBlack = queryIpBlack()
        }
    }

    suspend fun queryIpBlack(): Boolean? {
        val request = okhttp3.Request.Builder().url("https://api.example/api/v1/client/strategy/ip/belong/black/area").get().build()
        // Suspends until IpBlackCallback resumes the continuation with the parsed result.
        val resp =  suspendCancellableCoroutine<StrategyResult?> {cont ->
            Request.client().newCall(request).enqueue(IpBlackCallback(cont))
        }
        // A null result leaves the flag null.
        return resp?.isBlack()
    }
}
