/*
 * Stand-in for MultiType's old 1.x API (me.drakeet.multitype; no registry serves it): wraps contents
 * into list items.
 */
package me.drakeet.multitype;

public class TypeItemFactory {

    /** 把内容包装成条目 */
    public MutiTypeItem newItem(ItemContent content) {
        MutiTypeItem item = new MutiTypeItem();
        item.content = content;
        return item;
    }

    public static class Builder {
        public TypeItemFactory build() {
            return new TypeItemFactory();
        }
    }
}
