/*
 * Holds a user's sign-in summary: several int counters and flags, plus a list of per-entry records
 * held in UserSignInListBean. Both classes implement Serializable, so an instance can be written
 * with Java serialization; the list field is written along with it, which works only if the list
 * object itself is serializable. Every method is a plain getter or setter. Neither class declares
 * a serialVersionUID, so the JVM computes one from the class shape, and any field change alters
 * it.
 */
package com.tormelix.star.model;

import java.io.Serializable;
import java.util.List;

public class SignListBean implements Serializable {

    private int Crystal;
    /**
     * IsSignToday and IsFirstSign are ints, not booleans, so any integer is stored as given and
     * callers decide what each value means.
     */
    private int IsSignToday;
    private int CanWithDrawCash;
    private int TotalSignCount;
    private int CountDownDays;
    private int PatchCardCount;
    private int IsFirstSign;
    private List<UserSignInListBean> UserSignInList;

    public int getCrystal() {
        return Crystal;
    }

    public void setCrystal(int crystal) {
        Crystal = crystal;
    }

    public int getIsSignToday() {
        return IsSignToday;
    }

    public void setIsSignToday(int isSignToday) {
        IsSignToday = isSignToday;
    }

    public int getCanWithDrawCash() {
        return CanWithDrawCash;
    }

    public void setCanWithDrawCash(int canWithDrawCash) {
        CanWithDrawCash = canWithDrawCash;
    }

    public int getTotalSignCount() {
        return TotalSignCount;
    }

    public void setTotalSignCount(int totalSignCount) {
        TotalSignCount = totalSignCount;
    }

    public int getCountDownDays() {
        return CountDownDays;
    }

    public void setCountDownDays(int countDownDays) {
        CountDownDays = countDownDays;
    }

    public int getPatchCardCount() {
        return PatchCardCount;
    }

    public void setPatchCardCount(int patchCardCount) {
        PatchCardCount = patchCardCount;
    }

    public int getIsFirstSign() {
        return IsFirstSign;
    }

    public void setIsFirstSign(int isFirstSign) {
        IsFirstSign = isFirstSign;
    }

    public List<UserSignInListBean> getUserSignInList() {
        return UserSignInList;
    }

    public void setUserSignInList(List<UserSignInListBean> userSignInList) {
        UserSignInList = userSignInList;
    }

    /**
     * One sign-in record. SignInDate is a long, and Type is a raw int code with no mapping here;
     * the class implements Serializable so it can travel inside the outer list.
     */
    public static class UserSignInListBean implements Serializable {

        private long SignInDate;
        private int UserId;
        private int Type;

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public long getSignInDate() {
            return SignInDate;
        }

        public void setSignInDate(long signInDate) {
            SignInDate = signInDate;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}
