/*
 * Stores a string preference asynchronously through apply; a null value removes the key.
 */
package com.tools.pay

class PreferenceSetter(private val store: PreferenceStoreHolder) : (String, String?) -> Unit {
    override fun invoke(k: String, v: String?) {
        store.sharedPreferences().edit().putString(k, v).apply()
    }
}
