/*
 * Writes the received price text into a shared Ref for the caller to read.
 */
package app.sub

import kotlin.jvm.internal.Ref

internal class PriceTextRefSetter(
    private val priceRef: Ref.ObjectRef<String>
) : (String) -> Unit {
    override fun invoke(price: String) {
        priceRef.element = price
    }
}
