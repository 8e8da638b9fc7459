// Stand-in for the pay SDK's signed-in user (com.tools.pay.entity.User).
package com.tools.pay.entity;

public class User {
    private final String userId;
    private final boolean vip;

    public User(String userId, boolean vip) {
        this.userId = userId;
        this.vip = vip;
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
        return 0L;
    }

    public boolean isForeverVip() {
        return false;
    }
}
