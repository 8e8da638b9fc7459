/*
 * Holds per-sku display settings read by ProductEntity, with defaults that mean unset: interval
 * -1, discountPricePeriod -1, isReplaceDes 0 and empty strings. The derived flags all read
 * interval. A value of -1 marks a sku without a timer, a positive value enables countdown, and 0
 * or any other negative value makes isShowEnable false.
 */
package com.base.subscribe.bean;

public class SkuExternal {
    private String btnTag = "";
    private String btnText = "";
    /**
     * isCanCountdown and isEnableSingleSku both test for a positive value, and
     * ProductEntity.isDownTimeFinished treats any non-positive value as finished.
     */
    private int interval = -1;
    private String skuTopScript = "";
    private int numberOfRights = 0;
    /**
     * Stored as an int flag; isReplaceDes() is true only for exactly 1.
     */
    private int isReplaceDes = 0;
    /**
     * The default -1 falls into the weekly branch of ProductEntity.getDisDesPrice, as does any
     * value other than 1 or 3.
     */
    private int discountPricePeriod = -1;
    private String primaryDes = "";
    private String secondaryDes = "";


    public String getBtnTag() {
        return btnTag;
    }

    public String getBtnText() {
        return btnText;
    }

    public int getDiscountPricePeriod() {
        return discountPricePeriod;
    }

    public int getInterval() {
        return interval;
    }

    public int getIsReplaceDes() {
        return isReplaceDes;
    }

    public int getNumberOfRights() {
        return numberOfRights;
    }

    public String getPrimaryDes() {
        return primaryDes;
    }

    public String getSecondaryDes() {
        return secondaryDes;
    }

    public String getSkuTopScript() {
        return skuTopScript;
    }

    public boolean isCanCountdown() {
        return this.interval > 0;
    }

    public boolean isEnableSingleSku() {
        return this.interval > 0;
    }

    public boolean isNotTimerSku() {
        return this.interval == -1;
    }

    public boolean isReplaceDes() {
        return this.isReplaceDes == 1;
    }

    public boolean isShowEnable() {
        return this.interval == -1 || this.interval > 0;
    }

    public void setBtnTag(String btnTag2) {
        this.btnTag = btnTag2;
    }

    public void setBtnText(String btnText2) {
        this.btnText = btnText2;
    }

    public void setDiscountPricePeriod(int discountPricePeriod2) {
        this.discountPricePeriod = discountPricePeriod2;
    }

    public void setInterval(int interval2) {
        this.interval = interval2;
    }

    public void setIsReplaceDes(int isReplaceDes2) {
        this.isReplaceDes = isReplaceDes2;
    }

    public void setNumberOfRights(int numberOfRights2) {
        this.numberOfRights = numberOfRights2;
    }

    public void setPrimaryDes(String primaryDes2) {
        this.primaryDes = primaryDes2;
    }

    public void setSecondaryDes(String secondaryDes2) {
        this.secondaryDes = secondaryDes2;
    }

    public void setSkuTopScript(String skuTopScript2) {
        this.skuTopScript = skuTopScript2;
    }

    @Override
    public String toString() {
        return "SkuExternal{btnTag='" + this.btnTag + '\'' + ", btnText='" + this.btnText + '\'' + ", interval=" + this.interval + ", skuTopScript='" + this.skuTopScript + '\'' + ", numberOfRights=" + this.numberOfRights + ", discountPricePeriod=" + this.discountPricePeriod + ", primaryDes=" + this.primaryDes + ", secondaryDes=" + this.secondaryDes + '}';
    }
}
