/*
 * Groups articles under one label: an int Label, its LabelTitle, and a list of
 * StrategyBean.UserArticleListBean items. Nothing checks that each item's UserArticleLabel equals
 * Label. The class and its element type are both Serializable, so a whole group can be serialized
 * as long as the list class is serializable too.
 */
package com.tormelix.star.gameinformation.model;

import java.io.Serializable;
import java.util.List;

public class StrategyTypeBean implements Serializable {
    private String LabelTitle;
    private int Label;
    private List<StrategyBean.UserArticleListBean> StrategyBeanList;

    public String getLabelTitle() {
        return LabelTitle;
    }

    public void setLabelTitle(String labelTitle) {
        LabelTitle = labelTitle;
    }

    public int getLabel() {
        return Label;
    }

    public void setLabel(int Label) {
        this.Label = Label;
    }

    public List<StrategyBean.UserArticleListBean> getStrategyBeanList() {
        return StrategyBeanList;
    }

    public void setStrategyBeanList(List<StrategyBean.UserArticleListBean> StrategyBeanList) {
        this.StrategyBeanList = StrategyBeanList;
    }
}
