/*
 * A Sugar ORM table row for a downloadable font: its name, its size text and its download status,
 * exposed through read-only getters.
 */
package com.galvovex.product.bean.sugar;

import com.orm.SugarRecord;

/**
 * 可下载的字体（Sugar 表）：status 为下载状态
 */
public class FontType extends SugarRecord {
    public String name;
    public String size;
    public int status;

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public int getStatus() {
        return status;
    }
}
