/*
 * Lists the fourteen collectlib columns in the order the table defines them.
 */
package com.galvovex.product.provider;

/**
 * 收藏表 collectlib 的列，PROJECTION 的顺序即查询结果里各列的下标
 */
public class CollectColumns {

    /**
     * For example, index 0 is _id and index 7 is COLLECT_NEWSID, so cursor.getString(7) reads the
     * article id.
     */
    public static final String[] PROJECTION = {
            "_id", "COLLECT_TITLE", "COLLECT_ABSTRACT", "COLLECT_ICON", "COLLECT_MIDDLE", "COLLECT_URL",
            "COLLECT_TIME", "COLLECT_NEWSID", "COLLECT_SHARE_URL", "COLLECT_ATTID", "COLLECT_COLUMNID",
            "COLLECT_ACTIVE_TIME", "COLLECT_DATATYPE", "COLLECT_EXTPROPERTY"};
}
