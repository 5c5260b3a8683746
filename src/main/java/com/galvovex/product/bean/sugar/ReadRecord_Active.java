/*
 * A Sugar ORM table row for a viewed activity: its id, title, place, category, cost, image, event
 * and sign-up times, sign-up flag and status text.
 */
package com.galvovex.product.bean.sugar;

import com.orm.SugarRecord;

/**
 * 活动阅读记录（Sugar 表）
 */
public class ReadRecord_Active extends SugarRecord {
    public int fileId;
    public String title;
    public String address;
    public String cat;
    public String cost;
    public String imageUrl;
    public String startTime;
    public String endTime;
    public String startSignTime;
    public String endSignTime;
    public int signup;
    public String status;
}
