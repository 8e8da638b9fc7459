/*
 * Persists an OA id in the "sub_sp" preference store through one lazily created shared instance.
 */
package com.base.subscribe.sp

import com.raltevo.simple.sp.BaseSharedPrefs
import kotlin.lazy

class SubSharePrefs : BaseSharedPrefs() {

    override fun getPrefsName(): String {
        return "sub_sp"
    }

    fun getOAId(): String {
        return getString("setAppOaId", "")
    }

    fun saveOAId(oaid: String?) {
        // A null id is ignored, leaving any stored value unchanged.
        oaid ?: return
        putString("setAppOaId", oaid)
    }

    companion object {
        val instance: SubSharePrefs by lazy {
            SubSharePrefs()
        }
    }
}
