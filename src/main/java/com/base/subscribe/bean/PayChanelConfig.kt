package com.base.subscribe.bean

import androidx.annotation.Keep

/**
 * The pay channels a purchase page offers: 1 Alipay, 5 Huawei, 7 Honor.
 */
@Keep
data class PayChanelConfig(val payChanelList: List<Int>)
