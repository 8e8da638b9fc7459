package com.base.subscribe.manager

import androidx.annotation.Keep
import com.tools.pay.entity.Sku
import java.util.concurrent.ConcurrentHashMap

/**
 * Products loaded ahead of time (PaySdkManager.perLoadProduct), kept per page key so a purchase
 * page can show them before its own query returns.
 */
@Keep
object SkuDataHolder {

    private val localData = ConcurrentHashMap<String, List<Sku>>()

    fun saveLocalDataList(page: String, skuList: List<Sku>) {
        localData[page] = skuList
    }

    fun getLocalDataList(page: String): List<Sku> = localData[page].orEmpty()

    fun isLocalMultiHadData(page: String): Boolean = getLocalDataList(page).isNotEmpty()

    fun clear(page: String) {
        localData.remove(page)
    }

    fun clearAll() {
        localData.clear()
    }
}
