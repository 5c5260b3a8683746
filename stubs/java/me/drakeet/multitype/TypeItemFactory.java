/*
 * Stand-in for MultiType's old 1.x API (me.drakeet.multitype; no registry serves it): wraps contents
 * into list items.
 */
package me.drakeet.multitype;

public class TypeItemFactory {

    /** 把内容包装成条目 */
    public MutiTypeItem a(ItemContent content) {
        MutiTypeItem item = new MutiTypeItem();
        item.a = content;
        return item;
    }

    public static class Builder {
        /** build */
        public TypeItemFactory a() {
            return new TypeItemFactory();
        }
    }
}
