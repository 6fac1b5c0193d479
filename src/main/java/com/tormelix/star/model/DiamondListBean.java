/*
 * Holds two double crystal totals and a list of detail entries. The totals are separate fields and
 * are not computed from the list, so they can differ from any sum of its entries.
 */
package com.tormelix.star.model;

import java.util.List;

public class DiamondListBean {

    private double NormalCrystal;
    private double LuckyCrystal;
    /**
     * The setter keeps the given list reference, so edits made to that list after setting show
     * through the getter.
     */
    private List<CrystalDetailListBean> CrystalDetailList;

    public double getNormalCrystal() {
        return NormalCrystal;
    }

    public void setNormalCrystal(double normalCrystal) {
        NormalCrystal = normalCrystal;
    }

    public double getLuckyCrystal() {
        return LuckyCrystal;
    }

    public void setLuckyCrystal(double luckyCrystal) {
        LuckyCrystal = luckyCrystal;
    }

    public List<CrystalDetailListBean> getCrystalDetailList() {
        return CrystalDetailList;
    }

    public void setCrystalDetailList(List<CrystalDetailListBean> crystalDetailList) {
        CrystalDetailList = crystalDetailList;
    }

    /**
     * Static nested entry with a title, user id, double amount, long date and two int type codes;
     * the codes are plain ints with no values fixed here.
     */
    public static class CrystalDetailListBean {

        private String title;
        private int UserId;
        /**
         * A double, so one entry can hold a fractional amount such as 12.5.
         */
        private double Crystal;
        private long Date;
        private int CrystalType;
        private int AccountType;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUserId() {
            return UserId;
        }

        public void setUserId(int userId) {
            UserId = userId;
        }

        public double getCrystal() {
            return Crystal;
        }

        public void setCrystal(double crystal) {
            Crystal = crystal;
        }

        public long getDate() {
            return Date;
        }

        public void setDate(long date) {
            Date = date;
        }

        public int getCrystalType() {
            return CrystalType;
        }

        public void setCrystalType(int crystalType) {
            CrystalType = crystalType;
        }

        public int getAccountType() {
            return AccountType;
        }

        public void setAccountType(int accountType) {
            AccountType = accountType;
        }
    }
}
