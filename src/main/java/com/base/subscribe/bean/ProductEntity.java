/*
 * Wraps one displayed Sku with optional SkuExternal display settings and a map of alternative Skus
 * keyed by pay channel, and derives localized price and period text from them. putPaySku fills the
 * channel map on a first-write-wins basis. createRealPayProductEntity then builds a copy that uses
 * the Sku for the chosen channel and keeps the rest. getRenewalPeriod, getTrialPrice,
 * isConsumeProduct, isForeverVip, isSubProduct and isTrialProduct dereference sku without a check,
 * so sku must be set before they are called.
 */
package com.base.subscribe.bean;

import androidx.annotation.Nullable;

import app.sub.AppHolder;

import com.base.subscribe.PaySdkManager;
import com.base.subscribe.R;
import com.base.subscribe.manager.ProductDownTimeManager;
import com.tools.pay.entity.Sku;
import com.tools.pay.platform.HuaweiKt;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ProductEntity {
    /**
     * Pay-channel codes compared with Sku.getPayChannel(); the isDefaultSelected...Pay methods
     * test the literal values 7, 5, 0 and 1 rather than these names.
     */
    public static final int PAY_WAY_HONOR = 7;
    public static final int PAY_WAY_HUAWEI = 5;
    public static final int PAY_WAY_WX = 0;
    public static final int PAY_WAY_ZFB = 1;
    /**
     * Business-type codes matched against Sku.getCustomBusinessType() in getRenewalPeriod, and the
     * value 4 in isForeverVip.
     */
    public static final int SKU_SUB_DAY = 3;
    public static final int SKU_SUB_FOREVER = 4;
    public static final int SKU_SUB_MONTH = 2;
    public static final int SKU_SUB_QUARTER = 1;
    public static final int SKU_SUB_WEEK = 5;
    public static final int SKU_SUB_YEAR = 0;
    public boolean isDefaultSelected;
    public Sku sku;
    @Nullable
    public SkuExternal external = null;

    /**
     * Alternative Skus for the same product, keyed by pay channel; an existing key is never
     * overwritten by putPaySku.
     */
    private final Map<Integer, Sku> mPayTypeSku = new HashMap<>();

    /**
     * Returns null when no Sku is registered for the channel. The copy holds the same external
     * reference and Sku objects, in a new HashMap with the same entries.
     */
    public ProductEntity createRealPayProductEntity(int payChannel) {
        Sku sku2 = getPaySku(payChannel);
        if (sku2 != null) {
            ProductEntity newProductEntity = new ProductEntity();
            newProductEntity.sku = sku2;
            newProductEntity.external = this.external;
            newProductEntity.isDefaultSelected = this.isDefaultSelected;
            newProductEntity.mPayTypeSku.putAll(this.mPayTypeSku);
            return newProductEntity;
        }
        return null;
    }

    /**
     * Turns the show price, held in hundredths, into a per-period price. discountPricePeriod 1
     * uses 30 days, 3 uses 1 day, and any other value uses 7 days, including the default of 2 when
     * external is null. Example: showPrice 9900, 30 days, period 2 gives 99.00 / 30 = 3.30, and
     * 3.30 × 7 = 23.10.
     */
    public String getDisDesPrice() {
        int period = 2;
        if (external != null) {
            period = external.getDiscountPricePeriod();
        }
        String payPeriod = "";
        int dayNum = 0;
        if (period == 1) {
            payPeriod = AppHolder.context.getString(R.string.str_vip_exit_price_unit_month);
            dayNum = 30;
        } else if (period == 3) {
            payPeriod = AppHolder.context.getString(R.string.str_vip_exit_price_unit_day);
            dayNum = 1;
        } else {
            payPeriod = AppHolder.context.getString(R.string.str_vip_exit_price_unit_week);
            dayNum = 7;
        }
        // Days of -1 or 0 return an empty string, which also keeps the division below from
        // dividing by zero.
        if (sku == null || sku.getDays() == -1 || sku.getDays() == 0) {
            return "";
        }
        // Rounding mode 4 is BigDecimal.ROUND_HALF_UP; every price here is kept at two decimals.
        BigDecimal curPrice = new BigDecimal((sku.getShowPrice())).divide(new BigDecimal(100), 2, 4);
        BigDecimal days = new BigDecimal((sku.getDays()));

        // When the sku's days equal the period's days, the price is shown as is and skips the
        // divide-then-multiply step with its two-decimal rounding.
        if(dayNum == sku.getDays()){
            return AppHolder.context.getString(R.string.sub_discount_describe_pirce, curPrice.toPlainString(), payPeriod);
        }else{
            BigDecimal price = curPrice.divide(days, 2, 4).multiply(new BigDecimal(dayNum));
            return AppHolder.context.getString(R.string.sub_discount_describe_pirce, price.toPlainString(), payPeriod);
        }
    }

    /**
     * Builds count-plus-unit text from the business type, adding the count only when it exceeds 1;
     * a yearly sku of 730 days gives "2" followed by the year unit. Monthly skus never get a count
     * and only switch to the number-prefixed month unit when days / 30 > 1. An unmatched type
     * returns an empty string.
     */
    public String getRenewalPeriod() {
        String unitPeriod = "";
        String sensitiveWarningDays = "";

        switch (this.sku.getCustomBusinessType()) {
            case SKU_SUB_YEAR:
                sensitiveWarningDays = this.sku.getDays() / 365 > 1 ? this.sku.getDays() / 365 + "" : "";
                unitPeriod = AppHolder.context.getString(R.string.str_vip_exit_price_unit_year);
                break;
            case SKU_SUB_QUARTER:
                unitPeriod = AppHolder.context.getString(R.string.str_string_number) + AppHolder.context.getString(R.string.str_vip_exit_price_unit_month);
                sensitiveWarningDays = "3";
                break;
            case SKU_SUB_MONTH:
                int months = this.sku.getDays() / 30;
                unitPeriod = months > 1 ? AppHolder.context.getString(R.string.str_string_number) + AppHolder.context.getString(R.string.str_vip_exit_price_unit_month) : AppHolder.context.getString(R.string.str_vip_exit_price_unit_month);
                break;
            case SKU_SUB_DAY:
                sensitiveWarningDays = this.sku.getDays() > 1 ? this.sku.getDays() + "" : "";
                unitPeriod = AppHolder.context.getString(R.string.str_vip_exit_price_unit_day);
                break;
            case SKU_SUB_FOREVER:
                unitPeriod = AppHolder.context.getString(R.string.str_vip_exit_price_unit_forever);
                break;
            case SKU_SUB_WEEK:
                sensitiveWarningDays = this.sku.getDays() / 7 > 1 ? this.sku.getDays() / 7 + "" : "";
                unitPeriod = AppHolder.context.getString(R.string.str_vip_exit_price_unit_week);
                break;
        }

        return sensitiveWarningDays + unitPeriod;
    }

    @Nullable
    public Sku getPaySku(int payChannel) {
        return this.mPayTypeSku.get(payChannel);
    }

    /**
     * Shows whole units when the price is an exact multiple of 100 and two decimals otherwise: 600
     * gives "6" and 650 gives "6.50". A trial sku with positive trial days gets "/", the day count
     * and the day unit appended.
     */
    public String getTrialPrice() {
        int priceFormat = this.sku.getShowPrice() % 100 > 0 ? 2 : 0;

        BigDecimal price = new BigDecimal(this.sku.getShowPrice()).divide(new BigDecimal(100), priceFormat, 4);
        String showPrice = price.toPlainString();

        if (isTrialProduct() && this.sku.getTrialDays() > 0) {
            showPrice = price.toPlainString() + "/" + this.sku.getTrialDays() + AppHolder.context.getString(R.string.str_vip_exit_price_unit_day);
        }

        return showPrice;
    }

    public boolean isConsumeProduct() {
        return this.sku.getSkuType() == 3;
    }

    public boolean isDefaultSelectedHonorPay() {
        return this.sku != null && this.sku.getPayChannel() == 7;
    }

    public boolean isDefaultSelectedHuaWeiPay() {
        return this.sku != null && this.sku.getPayChannel() == 5;
    }

    public boolean isDefaultSelectedWxPay() {
        return this.sku != null && this.sku.getPayChannel() == 0;
    }

    public boolean isDefaultSelectedZhiFuBaoPay() {
        return this.sku != null && this.sku.getPayChannel() == 1;
    }

    /**
     * Returns true when there is no external or its interval is not positive. Otherwise it asks
     * ProductDownTimeManager whether the timer for this sku and scene has run past interval. The
     * tag is captured through a one-element array, so it is seen here only if getTimerTag calls
     * the callback before returning.
     */
    public boolean isDownTimeFinished(String scene) {
        if (this.external == null) {
            return true;
        }
        final String[] timerTag = {""};
        PaySdkManager.INSTANCE.getTimerTag(this.sku, scene, tag -> {
            timerTag[0] = tag;
            return null;
        });
        return this.external.getInterval() <= 0 || ProductDownTimeManager.INSTANCE.isTimeEnd(timerTag[0], this.external.getInterval());
    }

    /**
     * True only for non-subscription skus whose days are -1 or whose business type is
     * SKU_SUB_FOREVER.
     */
    public boolean isForeverVip() {
        if (!isSubProduct() && (this.sku.getDays() == -1 || this.sku.getCustomBusinessType() == 4)) {
            return true;
        }
        return false;
    }

    public boolean isReplaceDes() {
        return this.external != null && this.external.isReplaceDes();
    }

    public boolean isSubProduct() {
        return this.sku.getSkuType() == 2;
    }

    public boolean isTrialProduct() {
        return this.sku.isOnTrial();
    }

    /**
     * Unlike isTrialProduct, this accepts a null sku and also counts a Huawei trial when Huawei
     * pay is supported.
     */
    public boolean isTrialSku() {
        return this.sku != null && (this.sku.isOnTrial() || (PaySdkManager.INSTANCE.isSupportHuaweiPay() && HuaweiKt.isHuaweiOnTrial(this.sku)));
    }

    /**
     * Null skus are ignored, and the first sku registered for a channel wins; later calls for that
     * channel do nothing.
     */
    public void putPaySku(int payChannel, Sku sku2) {
        if (sku2 != null && !this.mPayTypeSku.containsKey(payChannel)) {
            this.mPayTypeSku.put(payChannel, sku2);
        }
    }

    /**
     * Returns the HashMap's live key set, so later putPaySku calls show up through it.
     */
    public Set<Integer> supportPayChannel() {
        return this.mPayTypeSku.keySet();
    }

    @Override
    public String toString() {
        return "ProductEntity{sku=" + this.sku + ", external=" + this.external + '}';
    }
}
