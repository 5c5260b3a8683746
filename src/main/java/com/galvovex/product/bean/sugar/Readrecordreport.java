/*
 * A Sugar ORM table row for a viewed tip-off item: its id, type fields, text, creation time, mark
 * status, picture title and count, attachment JSON and the poster's id, name and icon.
 */
package com.galvovex.product.bean.sugar;

import com.orm.SugarRecord;

/**
 * 报料阅读记录（Sugar 表）：attachment 为附件的 JSON
 */
public class Readrecordreport extends SugarRecord {
    public int fileid;
    public int type;
    public int sourceType;
    public String title;
    public String content;
    public String createTime;
    public int markStatus;
    public String picTitle;
    public String picCount;
    public String attachment;
    public int userID;
    public String user;
    public String userIcon;
}
