/*
 * Small PaySdk helpers: trims a ".00" fraction from number strings and checks whether one
 * plan-group key maps to "PLAN2".
 */
package com.raltevo.simple.service

import com.tools.pay.PaySdk

object AppPaySdkManager {

    @JvmStatic
    fun String?.stripZeroSuffix(): String {
        if (this == null) return ""
        val parts = split(".")
        // For example, "12.00" gives "12", while "12.50" and "12" come back unchanged.
        return if (parts.size > 1 && "00" == parts[1]) {
            parts[0]
        } else this
    }

    suspend fun checkIsPlan2(): Boolean {
        val planGroup = PaySdk.queryFunctionalPlanGroup()
        val code = planGroup?.planTypeToCodeMap?.get("ZXENFADCDT")
        val result = "PLAN2".equals(code)
        return result
    }
}
