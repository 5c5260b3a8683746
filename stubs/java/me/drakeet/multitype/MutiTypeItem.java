/*
 * Stand-in for MultiType's old 1.x API (me.drakeet.multitype; no registry serves it): one list item,
 * holding its content.
 */
package me.drakeet.multitype;

public class MutiTypeItem {
    /** 条目的内容，其类决定条目的类型 */
    public ItemContent content;
}
