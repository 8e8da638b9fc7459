/*
 * Counts from start down to 0, emitting each value after a one-second delay.
 */
package phone.login

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** 1 秒步长的倒计时 Flow */
fun countdownFlow(start: Int): Flow<Int> = flow {
    for (t in start downTo 0) {
        delay(1_000)
        emit(t)
    }
}
