/*
 * Describes one recommended module that is inserted into a list at a given position.
 */
package com.galvovex.product.home.bean;

import com.google.gson.JsonElement;
import java.io.Serializable;

/**
 * 列表中插入的推荐模块：position 为插入位置，data.list 为模块内容
 */
public class InsertModuleBean implements Serializable {
    public String name;
    public int position;
    public Data data;

    /**
     * 模块内容
     */
    public static class Data implements Serializable {
        /**
         * The list is kept as a raw JSON element, so each reader decides how to convert it.
         */
        public JsonElement list;
    }
}
