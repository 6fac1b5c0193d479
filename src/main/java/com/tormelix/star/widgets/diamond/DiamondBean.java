package com.tormelix.star.widgets.diamond;

/**
 * 首页待领取的水晶（FirstPage 的 WaitForCollectingList）。字段与 UserCollectCrystal 的参数对应：
 * Id 是这份水晶的编号，Crystal 是水晶数，LuckyCrystal 是幸运水晶数。
 */
public class DiamondBean {

    private String Id;
    private double Crystal;
    private double LuckyCrystal;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public double getCrystal() {
        return Crystal;
    }

    public void setCrystal(double Crystal) {
        this.Crystal = Crystal;
    }

    public double getLuckyCrystal() {
        return LuckyCrystal;
    }

    public void setLuckyCrystal(double LuckyCrystal) {
        this.LuckyCrystal = LuckyCrystal;
    }
}
