// Stand-in for the pay SDK's signed-in user (com.tools.pay.entity.User).
package com.tools.pay.entity;

public class User {
    private final String userId;
    private final boolean vip;
    private final long vipExpireTime;

    public User(String userId, boolean vip) {
        this(userId, vip, 0L);
    }

    public User(String userId, boolean vip, long vipExpireTime) {
        this.userId = userId;
        this.vip = vip;
        this.vipExpireTime = vipExpireTime;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return userId;
    }

    public String getNickName() {
        return null;
    }

    public String getAvatar() {
        return null;
    }

    public boolean isVip() {
        return vip;
    }

    /** Milliseconds; 0 for a user who is not VIP. */
    public long getVipExpireTime() {
        return vipExpireTime;
    }

    public boolean isForeverVip() {
        return false;
    }
}
