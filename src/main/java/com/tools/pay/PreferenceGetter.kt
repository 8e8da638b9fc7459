/*
 * Reads a string preference by key, returning defaultValue, or "" when that is null, if the key is
 * absent.
 */
package com.tools.pay

class PreferenceGetter(
    private val store: PreferenceStoreHolder,
    private val defaultValue: String?
) : (String) -> String? {
    override fun invoke(k: String): String? {
        return store.sharedPreferences().getString(k, defaultValue.orEmpty())
    }
}
