/*
 * A checked exception that carries a message for a failed dictionary search.
 */
package com.raltevo.simple.module.dictionary

class DictionarySearchException(message: String) : Exception(message)
