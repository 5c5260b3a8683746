/*
 * A Sugar ORM table row for a news item the user has read, with the list item's original JSON
 * stored beside its display fields.
 */
package com.galvovex.product.bean.sugar;

import com.orm.SugarRecord;

/**
 * 新闻阅读记录（Sugar 表）：json 为列表项原文
 */
public class ReadRecord extends SugarRecord {
    public String fileid;
    public String title;
    public String source;
    public String publishtime;
    public String imageurl;
    public int articletype;
    public int datatype;
    public String json;
}
