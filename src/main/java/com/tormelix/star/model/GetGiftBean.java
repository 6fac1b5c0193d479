/*
 * Describes one redeemable gift or card item: id, name, picture, introduction, category and type
 * codes, price, remaining and exchanged counts, exchange limit, validity and end times, activity
 * links, a task id and the user's crystal total. Every field has a plain getter and setter that
 * store or return the value unchanged, with no range or consistency checks. The class is not
 * Serializable.
 */
package com.tormelix.star.model;

public class GetGiftBean {

    /**
     * Id : 2
     * Name : 王者荣耀5元点卡
     * Category : 1
     * Introduction : 请进arena.qq.com官网领改点卡
     * Price : 5.0
     * Type : 2
     * ValidTime : 0
     * EndValidTime : 1500489599000
     * IsGiftorCard : 2//礼品卡、礼包
     * CardType : 1//点卡、代金券
     * EndTime : 1500220799000
     * RemainNumber : 0
     * ExchangeCount : 0
     * Count : 0
     */

    private int Id;

    /**
     * The int fields default to 0 when they are never set, so a RemainNumber of 0 on a fresh
     * object looks the same as a stored count of 0.
     */
    private int Category;
    private int RemainNumber;
    private int ExchangeCount;
    private int Type;
    private int CardType;
    private int Count;
    /**
     * ExchangeMax and ExchangeCount are stored independently, and nothing here stops ExchangeCount
     * from exceeding ExchangeMax, so any limit check belongs to the caller.
     */
    private int ExchangeMax;
    private int IsGiftorCard;
    private int ApproachAchieving;//积分需求
    private int PublishType;
    private String ActivityUrl;
    private String UseActivityUrl;
    private String Name;
    private String Pic;
    private String Introduction;
    /**
     * Price is a double while UserTotalCrystal is a float, and comparing them widens the float to
     * double: 0.1f becomes 0.10000000149011612, which does not equal the double 0.1.
     */
    private double Price;
    /**
     * The three time fields are longs, because the 13-digit sample EndValidTime and EndTime values
     * are outside the int range.
     */
    private long ValidTime;
    private long EndValidTime;
    private long EndTime;
    private int TaskId;
    public int getTaskId() {
        return TaskId;
    }

    /**
     * A float keeps about seven significant digits, so a large total loses precision; for example,
     * 16777217 is stored as 16777216.
     */
    private float UserTotalCrystal;

    public float getUserTotalCrystal() {
        return UserTotalCrystal;
    }

    public void setUserTotalCrystal(float userTotalCrystal) {
        UserTotalCrystal = userTotalCrystal;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getExchangeCount() {
        return ExchangeCount;
    }

    public void setExchangeCount(int exchangeCount) {
        ExchangeCount = exchangeCount;
    }

    public int getRemainNumber() {
        return RemainNumber;
    }

    public void setRemainNumber(int remainNumber) {
        RemainNumber = remainNumber;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getCardType() {
        return CardType;
    }

    public void setCardType(int cardType) {
        CardType = cardType;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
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

    public long getEndTime() {
        return EndTime;
    }

    public void setEndTime(long endTime) {
        EndTime = endTime;
    }

    public long getEndValidTime() {
        return EndValidTime;
    }

    public void setEndValidTime(long endValidTime) {
        EndValidTime = endValidTime;
    }

    public long getValidTime() {
        return ValidTime;
    }

    public void setValidTime(long validTime) {
        ValidTime = validTime;
    }

    public int getPublishType() {
        return PublishType;
    }

    public void setPublishType(int publishType) {
        PublishType = publishType;
    }

    public String getActivityUrl() {
        return ActivityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        ActivityUrl = activityUrl;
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

    public int getApproachAchieving() {
        return ApproachAchieving;
    }

    public void setApproachAchieving(int approachAchieving) {
        ApproachAchieving = approachAchieving;
    }
}
