/*
 * Holds one shop item: id, name, price, introduction, picture, remaining stock, exchange count and
 * limit, and whether it is a gift card or a card, plus the user's crystal total. The accessors
 * store and return values unchanged with no checks, and the class is not Serializable.
 */
package com.tormelix.star.model;

public class GoodsBean {

    private float UserTotalCrystal;
    /**
     * Id is a String here, unlike the int ids in the other beans, so two ids must be compared with
     * equals rather than ==.
     */
    private String Id;//":"100000001",
    private String Name;//":"王者荣耀十元点卡",
    private double Price;//":20,
    private String Introduction;//":"有效期6个月仅适用与王者荣耀充值,仅限一次使用，不可多次叠加使用，王者荣耀充值",
    private String Pic;
    private int RemainNumber;//":80,
    private int Type;//":1,
    private int ExchangeCount;//":0
    /**
     * ExchangeMax and ExchangeCount are separate ints with no check between them; the caller
     * decides whether ExchangeCount has reached ExchangeMax, for example when it reaches 3 of 3.
     */
    private int ExchangeMax;//兑换上限
    private int IsGiftorCard;//是否为（礼品卡礼包）:2 （点卡,代金券）:1

    public float getUserTotalCrystal() {
        return UserTotalCrystal;
    }

    public void setUserTotalCrystal(float userTotalCrystal) {
        UserTotalCrystal = userTotalCrystal;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getIntroduction() {
        return Introduction;
    }

    public void setIntroduction(String introduction) {
        Introduction = introduction;
    }

    public String getPic() {
        return Pic;
    }

    public void setPic(String pic) {
        Pic = pic;
    }

    public int getRemainNumber() {
        return RemainNumber;
    }

    public void setRemainNumber(int remainNumber) {
        RemainNumber = remainNumber;
    }

    public int getExchangeCount() {
        return ExchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        ExchangeCount = exchangeCount;
    }

    public int getExchangeMax() {
        return ExchangeMax;
    }

    public void setExchangeMax(int exchangeMax) {
        ExchangeMax = exchangeMax;
    }

    public int getIsGiftorCard() {
        return IsGiftorCard;
    }

    public void setIsGiftorCard(int isGiftorCard) {
        IsGiftorCard = isGiftorCard;
    }
}
