/*
 * Stores the received tag string in a shared Ref for the caller.
 */
package app.sub

import kotlin.jvm.internal.Ref

internal class TagRefSetter(
    private val tagRef: Ref.ObjectRef<String>
) : (String) -> Unit {
    override fun invoke(tag: String) {
        tagRef.element = tag
    }
}
