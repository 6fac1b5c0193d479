package com.tormelix.star.widgets.diamond;

/**
 * 首页待领取的水晶（FirstPage 的 WaitForCollectingList 的一项）；代码不读它的字段。
 */
public class DiamondBean {
}
