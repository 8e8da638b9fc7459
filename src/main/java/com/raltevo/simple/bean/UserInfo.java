/*
 * Plain holder for a user's profile: the strings default to empty, the VIP flag to false and the
 * VIP end time to null.
 */
package com.raltevo.simple.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserInfo {
    @NonNull
    public String nickname = "";
    @NonNull
    public String openId = "";
    @NonNull
    public String headimgUrl = "";
    @NonNull
    public boolean isVip = false;
    @Nullable
    public String vipFinishAt = null;
}
