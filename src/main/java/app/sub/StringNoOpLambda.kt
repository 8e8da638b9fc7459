/*
 * String callback that ignores its argument, for calls whose result is unused.
 */
package app.sub

internal object StringNoOpLambda : (String) -> Unit {
    override fun invoke(p: String) {
        // do nothing
    }
}
