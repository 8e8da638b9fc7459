/*
 * Adapts one fixed delegate to the factory signature, returning it for any item and position.
 */
package com.raltevo.simple.widget.multiadapter

class AddHolderLambda(
    val delegate: ViewHolderDelegate<*>,
) : (Any, Int) -> ViewHolderDelegate<*> {
    override fun invoke(model: Any, position: Int): ViewHolderDelegate<*> {
        return delegate
    }
}
