package phone.login

import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * 在指定的协程上下文中执行 handlerOne，
 * 结果非空时回到调用方所在的协程执行 handlerTwo
 */
suspend fun launchCont(context: CoroutineContext, owner: ExceptionHandlerHolder) {
    // If handlerOne is absent or returns null, handlerTwo is skipped. Exceptions from handlerOne
    // reach the caller.
    withContext(context) { owner.handlerOne?.invoke() }?.apply { owner.handlerTwo?.invoke(this) }
}
