/*
 * Holds the string constants naming the local database and its five tables: zhihu, top news,
 * weixin and two gank io tables.
 */
package com.tormelix.star.config;

/**
 * @description:常量
 */

public class DBConfig {
    public static final String DB_NAME = "db_name_yizhi";
    public static final String TABLE_ZHIHU = "table_zhihu";
    public static final String TABLE_WANGYI = "table_top_news";
    public static final String TABLE_WEIXIN="table_weixin";
    public static final String TABLE_GANKIO_DAY = "table_gank_io_day";
    public static final String TABLE_GANKIO_CUSTOM = "table_gank_io_custom";
}
