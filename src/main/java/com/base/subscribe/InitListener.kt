/*
 * Callback contract a host implements to receive the loaded promotion plan and to run anti-fraud
 * and device id initialization.
 */
package com.base.subscribe

import androidx.annotation.Keep
import com.`milavia`.report.sdk.PromotionPlan

@Keep
interface InitListener {

    /**
     *  降价套餐数据加载完成时回调
     *
     *  @param promotionPlan 内广降价套餐数据
     */
    fun onPromotionPlanLoaded(promotionPlan: PromotionPlan)

    /**
     * 初始化防欺诈服务
     */
    fun initAntiFraud()

    /**
     * 在此方法中进行设备id的初始化
     */
    fun initOaId()
}
