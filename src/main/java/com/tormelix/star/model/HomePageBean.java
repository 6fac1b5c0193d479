/*
 * Gathers two numeric totals, a list of notices (each with id, content and publish type) and a
 * list of DiamondBean items from the widgets package. Neither this class nor Notices implements
 * Serializable, unlike several sibling beans, so they cannot be written with Java serialization as
 * they stand.
 */
package com.tormelix.star.model;

import com.tormelix.star.widgets.diamond.DiamondBean;

import java.util.List;

public class HomePageBean {

    /**
     * NoticesList : [{"Id":0,"Content":"string","PublishType":0}]
     * Crystal : 0
     * ForceValue : 0
     */

    private double Crystal;
    /**
     * Held as double, like Crystal above, so fractional amounts are kept rather than truncated.
     */
    private double ForceValue;
    private List<Notices> NoticesList;
    /**
     * Not listed in the sample block above, which shows only the notices and the two totals. It is
     * null until set.
     */
    private List<DiamondBean> WaitForCollectingList;

    public List<Notices> getNoticesList() {
        return NoticesList;
    }

    public void setNoticesList(List<Notices> NoticesList) {
        this.NoticesList = NoticesList;
    }

    public double getCrystal() {
        return Crystal;
    }

    public void setCrystal(double Crystal) {
        this.Crystal = Crystal;
    }

    public double getForceValue() {
        return ForceValue;
    }

    public void setForceValue(double ForceValue) {
        this.ForceValue = ForceValue;
    }

    public List<DiamondBean> getWaitForCollectingList() {
        return WaitForCollectingList;
    }

    public void setWaitForCollectingList(List<DiamondBean> WaitForCollectingList) {
        this.WaitForCollectingList = WaitForCollectingList;
    }

    public static class Notices {

        private int Id;
        private String Content;
        private int PublishType;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getPublishType() {
            return PublishType;
        }

        public void setPublishType(int PublishType) {
            this.PublishType = PublishType;
        }
    }
}
