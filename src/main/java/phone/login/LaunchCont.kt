package phone.login

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * 在指定的协程上下文中执行 loginCoroutine，
 * 结果非空时回到调用方所在的协程执行 resultHandler
 */
suspend fun launchCont(context: CoroutineContext, owner: ExceptionHandlerHolder) {
    // If loginCoroutine is absent or returns null, resultHandler is skipped. Exceptions from it
    // reach the caller.
    withContext(context) { owner.loginCoroutine?.run() }?.apply { owner.resultHandler?.invoke(this) }
}
