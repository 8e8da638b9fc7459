// Stand-in for the pay SDK's product (com.tools.pay.entity.Sku). Prices are in cents.
package com.tools.pay.entity;

public class Sku {
    public String skuId;
    public String name;
    public int price;
    public int showPrice;
    public int subscribePrice;
    public int days;
    public int customBusinessType;
    public int skuType;
    public int payChannel;
    public int trialDays;
    public boolean onTrial;

    public String getSkuId() { return skuId; }
    public String getName() { return name; }
    public int getPrice() { return price; }
    public int getShowPrice() { return showPrice; }
    public int getSubscribePrice() { return subscribePrice; }
    public int getDays() { return days; }
    public int getCustomBusinessType() { return customBusinessType; }
    public int getSkuType() { return skuType; }
    public int getPayChannel() { return payChannel; }
    public int getTrialDays() { return trialDays; }
    public boolean isOnTrial() { return onTrial; }
}
