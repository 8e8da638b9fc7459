// Stand-in for the pay SDK's coroutine scope provider (j0.ScopeProvider).
package j0

import com.tools.pay.AppScope
import kotlinx.coroutines.CoroutineScope

object ScopeProvider {
    fun scope(): CoroutineScope = AppScope.scope
}
